/*
 * Holds one status string and flattens it into an Android Parcel and back, so the object can
 * travel through Parcelable-based Android APIs.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class ErrorLogsResponseModel(
    val status: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorLogsResponseModel> {
        override fun createFromParcel(parcel: Parcel): ErrorLogsResponseModel {
            return ErrorLogsResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<ErrorLogsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
