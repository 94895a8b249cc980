/*
 * Holds a title and body pair that AppConfigModel nests for its message boxes, parcelled as two
 * strings in declaration order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class AppConfigChildModel(
    val title: String,
    val body: String,
) : Parcelable {

    /**
     * The read order must match writeToParcel, and a null string in the parcel fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppConfigChildModel> {
        override fun createFromParcel(parcel: Parcel): AppConfigChildModel =
            AppConfigChildModel(parcel)

        override fun newArray(size: Int): Array<AppConfigChildModel?> = arrayOfNulls(size)
    }
}
