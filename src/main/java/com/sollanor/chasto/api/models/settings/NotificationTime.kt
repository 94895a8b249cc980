/*
 * Holds an optional notification flag plus start and end time strings, and moves them through an
 * Android Parcel. The Boolean goes out as a presence marker and an int, and the two strings
 * follow, in the same order `createFromParcel` reads them.
 */
package com.sollanor.chasto.api.models.settings

import android.os.Parcel
import android.os.Parcelable

data class NotificationTime (
    var is_notification : Boolean?,
    var start_time : String?,
    var end_time : String?
) : Parcelable {

    override fun toString(): String {
        return "NotificationTime(is_notification=$is_notification, start_time=$start_time, end_time=$end_time)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.is_notification == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.is_notification!!) 1 else 0)
        }
        // `Parcel.writeString` records a null string itself, so the strings need no separate
        // presence marker, unlike the Boolean.
        parcel.writeString(this.start_time)
        parcel.writeString(this.end_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationTime> {
        override fun createFromParcel(parcel: Parcel): NotificationTime {
            // Reading order must mirror writing: flag marker and value, then `start_time`, then
            // `end_time`; reordering either side shifts every later field.
            val localIs_notification = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val localStartTime = parcel.readString()
            val localEndTime = parcel.readString()
            return NotificationTime(localIs_notification, localStartTime, localEndTime)
        }

        override fun newArray(size: Int): Array<NotificationTime?> {
            return arrayOfNulls(size)
        }
    }
}
