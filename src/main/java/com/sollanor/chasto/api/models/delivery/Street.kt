/*
 * Describes a street by id, title and type, and moves it through an Android Parcel in that fixed
 * order.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class Street (
    var id: Int,
    var title: String,
    var type: String
) : Parcelable {
    /**
     * The "!!" calls throw if a string comes back null. Because title and type are non-null,
     * writeToParcel always writes real strings for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The write order of id, title, type must match the constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Street> {
        override fun createFromParcel(parcel: Parcel): Street {
            return Street(parcel)
        }

        override fun newArray(size: Int): Array<Street?> {
            return arrayOfNulls(size)
        }
    }
}
