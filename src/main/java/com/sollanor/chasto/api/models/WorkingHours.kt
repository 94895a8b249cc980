/*
 * A start and end time pair kept as strings, with field names that match their JSON keys,
 * parcelled in the same order they are read.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class WorkingHours(val start_time: String, val end_time: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start_time)
        parcel.writeString(end_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkingHours> {
        override fun createFromParcel(parcel: Parcel): WorkingHours {
            // Both strings are asserted non-null, so a null in the parcel throws on read.
            return WorkingHours(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkingHours?> {
            return arrayOfNulls(size)
        }
    }
}
