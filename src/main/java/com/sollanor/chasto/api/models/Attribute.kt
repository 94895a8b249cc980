package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A filter facet of a search (GET /search/attributes). id -1 is the price row the filter screen
 * adds itself.
 */
data class Attribute(
    val id: Int,
    val title: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attribute> {
        override fun createFromParcel(parcel: Parcel): Attribute {
            return Attribute(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Attribute?> {
            return arrayOfNulls(size)
        }
    }
}
