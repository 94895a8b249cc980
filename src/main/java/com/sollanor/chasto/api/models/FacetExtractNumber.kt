/*
 * Pairs a key and count with an optional FacetNumberResponseItems, writing the nested numbers
 * inline after a presence flag; the Parcel constructor must read in the exact write order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

class FacetExtractNumber(
    var key: String,
    var doc_count: Int,
    var values: FacetNumberResponseItems?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        // a zero marker means no values were written
        if (parcel.readInt() != 0) {
            // Reads the nested item's fields straight from the same parcel, matching the inline
            // write below.
            FacetNumberResponseItems(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(doc_count)
        if (values == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes no class name, only the nested fields, so the reader rebuilds them with
            // FacetNumberResponseItems(parcel) rather than readParcelable.
            values!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FacetExtractNumber> {
        override fun createFromParcel(parcel: Parcel): FacetExtractNumber {
            return FacetExtractNumber(parcel)
        }

        override fun newArray(size: Int): Array<FacetExtractNumber?> {
            return arrayOfNulls(size)
        }
    }
}
