/*
 * Parcels an optional minimum and an optional maximum price. Each is written as an int flag, 0 for
 * null and 1 otherwise, followed by the float when present.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class RangePriceDefaultModel(
    val min: Float?,
    val max: Float?
): Parcelable {

    /**
     * The no-argument form leaves both bounds null, which parcels as two zero ints.
     */
    constructor() : this(
        null,
        null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (min == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // min is a val, so the null check smart-casts it and no !! is needed.
                writeFloat(min)
            }
            
            if (max == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(max)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RangePriceDefaultModel> {
        override fun createFromParcel(p: Parcel): RangePriceDefaultModel {
            val tmpMin = p.readInt()
            // Reading order must match writing order: the min flag and value come first, then the
            // max flag and value.
            val min: Float? = if (tmpMin == 0) null else p.readFloat()
            
            val tmpMax = p.readInt()
            val max: Float? = if (tmpMax == 0) null else p.readFloat()
            
            return RangePriceDefaultModel(
                min,
                max
            )
        }

        override fun newArray(size: Int): Array<RangePriceDefaultModel?> = arrayOfNulls(size)
    }
}
