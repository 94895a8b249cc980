/*
 * Carries a search URL payload across a Parcel: data, quantity, product id, title, auth token and
 * basket id. Fields are written and read in one fixed order, with strings and ints interleaved, so
 * writeToParcel and the Parcel constructor must change together.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class SearchUrlModel(
    var data: String,
    var quantity: Int,
    var productId: Int,
    var title: String,
    var tokenAuth: String,
    var basketId: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeInt(quantity)
        parcel.writeInt(productId)
        parcel.writeString(title)
        parcel.writeString(tokenAuth)
        parcel.writeInt(basketId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchUrlModel> {
        override fun createFromParcel(parcel: Parcel): SearchUrlModel {
            return SearchUrlModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchUrlModel?> {
            return arrayOfNulls(size)
        }
    }
}
