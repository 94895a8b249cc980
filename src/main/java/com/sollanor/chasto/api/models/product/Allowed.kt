/*
 * Holds a title, body, impression count and success flag, and writes them to a Parcel in field
 * order so that the Parcel constructor can read them back in the same sequence.
 */
package com.sollanor.chasto.api.models.product

import android.os.Parcel
import android.os.Parcelable

data class Allowed(
    var title: String,
    var body: String,
    var number_of_impressions: Int,
    var success: Boolean,


): Parcelable {
    /**
     * readString()!! throws if a null string was read, so title and body must always be present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeInt(number_of_impressions)
        // The flag is stored as an int: true is written as 1, and on reading any nonzero value
        // gives true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Allowed> {

        override fun createFromParcel(parcel: Parcel): Allowed {
            return Allowed(parcel)
        }

        override fun newArray(size: Int): Array<Allowed?> {
            return arrayOfNulls(size)
        }
    }
}
