/*
 * Stores count, min, max, avg and sum, and parcels them as one int followed by four doubles in
 * declaration order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class FacetNumberResponseItems(
    var count: Int,
    var min: Double,
    var max: Double,
    var avg: Double,
    var sum: Double
) : Parcelable {

    /**
     * Builds a min/max-only item with the rest zeroed, e.g. (1.5, 9.0) gives count 0, min 1.5, max
     * 9.0, avg 0.0, sum 0.0.
     */
    constructor(
        min: Double,
        max: Double
    ) : this(0, min, max, 0.0, 0.0)

    /**
     * Must read the int first and the doubles in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeDouble(min)
        parcel.writeDouble(max)
        parcel.writeDouble(avg)
        parcel.writeDouble(sum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacetNumberResponseItems> {
        override fun createFromParcel(parcel: Parcel): FacetNumberResponseItems {
            return FacetNumberResponseItems(parcel)
        }

        override fun newArray(size: Int): Array<FacetNumberResponseItems?> {
            return arrayOfNulls(size)
        }
    }

}
