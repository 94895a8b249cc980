/*
 * Holds one subcategory search hit: id, title and an optional score. Its parcel layout is id,
 * title, then a 0/1 flag and the score. It replaces the data class hashCode with its own over the
 * same three fields.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class SubcategoriesSearch(
    var id: Int,
    var title: String,
    var score: Float?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        score?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubcategoriesSearch> {
        override fun createFromParcel(parcel: Parcel): SubcategoriesSearch {
            return SubcategoriesSearch(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<SubcategoriesSearch?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Combines the fields with multiplier 31, counting a null score as 0. With id 1, title hash h
     * and no score, the result is 31 * (31 + h).
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (score?.hashCode() ?: 0)
        return result
    }
}
