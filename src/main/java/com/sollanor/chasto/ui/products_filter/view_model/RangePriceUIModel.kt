/*
 * Holds an optional min and max price and writes them into an Android Parcel. Each bound is
 * written as an int flag, 0 for null and 1 for present, followed by its float only when present.
 * createFromParcel reads them back in the same order, min first and then max.
 */
package com.sollanor.chasto.ui.products_filter.view_model

import android.os.Parcel
import android.os.Parcelable

data class RangePriceUIModel(
    var min: Float? = null,
    var max: Float? = null,
) : Parcelable {

    /**
     * The order written here must match the reads in createFromParcel. Example: min 10 and max
     * null write 1, 10.0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (min == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            min?.let { parcel.writeFloat(it) }
        }
        if (max == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            max?.let { parcel.writeFloat(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RangePriceUIModel> {
        override fun createFromParcel(parcel: Parcel): RangePriceUIModel {
            // Kotlin evaluates arguments left to right, so min's flag and float are read before
            // max's flag.
            return RangePriceUIModel(
                if (parcel.readInt() == 0) null else parcel.readFloat(), if (parcel.readInt() == 0) null
                else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<RangePriceUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
