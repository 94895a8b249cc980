/*
 * Holds one subcategory search result (id, title and product count) and flattens it into an
 * Android Parcel and back. createFromParcel has to read the fields in the same int, string, int
 * order that writeToParcel writes them.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class InSubcategoriesSearch(
    var id: Int,
    var title: String,
    var products_count: Int
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(products_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InSubcategoriesSearch> {
        override fun createFromParcel(parcel: Parcel): InSubcategoriesSearch {
            return InSubcategoriesSearch(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InSubcategoriesSearch?> {
            return arrayOfNulls(size)
        }
    }
}
