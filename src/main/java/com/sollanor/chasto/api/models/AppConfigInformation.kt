/*
 * Holds an active flag, an optional title, a required body and an optional button text. Gson maps
 * is_active to the flag, and writeToParcel and the parcel constructor handle the four fields in
 * the same fixed order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppConfigInformation(
    @SerializedName("is_active")
    val isActive: Boolean,
    val title: String?,
    val body: String,
    val button: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(button)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppConfigInformation> {
        override fun createFromParcel(parcel: Parcel): AppConfigInformation {
            return AppConfigInformation(parcel)
        }

        override fun newArray(size: Int): Array<AppConfigInformation?> {
            return arrayOfNulls(size)
        }
    }
}
