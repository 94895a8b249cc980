package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A product characteristic: its title and value (the value may hold HTML). Rows the app adds
 * itself keep id 0.
 */
data class Attributes(
    val title: String?,
    val value: String,
    val id: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel.readString(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }
}
