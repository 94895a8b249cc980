/*
 * Holds a start and end double and parcels them in that order, so the Parcel constructor reads
 * start first, then end; swapping either side would silently exchange the two bounds.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class FacetNumberItems(
    var start_value: Double,
    var end_value: Double

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(start_value)
        parcel.writeDouble(end_value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacetNumberItems> {
        override fun createFromParcel(parcel: Parcel): FacetNumberItems {
            return FacetNumberItems(parcel)
        }

        override fun newArray(size: Int): Array<FacetNumberItems?> {
            return arrayOfNulls(size)
        }
    }

}
