/*
 * Models the Android section of a notification message: priority, ttl, a nested
 * AndroidNotification and an optional direct-boot flag, and lets it pass through Android Parcels.
 * writeToParcel writes the two strings, then the nested notification inline with no presence flag,
 * then the optional boolean. createFromParcel must read them in that same order. equals and
 * hashCode cover all four fields.
 */
package com.sollanor.chasto.api.models.notification

import android.os.Parcel
import android.os.Parcelable

data class AndroidMessage (
    var priority: String,
    var ttl: String,
    var notification: AndroidNotification,
    var direct_boot_ok: Boolean?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AndroidMessage) {
            return false
        }

        if (this.priority != other.priority) {
            return false
        }
        if (this.ttl != other.ttl) {
            return false
        }
        if (this.notification != other.notification) {
            return false
        }
        if (this.direct_boot_ok != other.direct_boot_ok) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = priority.hashCode()
        result = 31 * result + ttl.hashCode()
        result = 31 * result + notification.hashCode()
        result = 31 * result + (direct_boot_ok?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AndroidMessage(priority=$priority, ttl=$ttl, notification=$notification, direct_boot_ok=$direct_boot_ok)"
    }

    companion object CREATOR : Parcelable.Creator<AndroidMessage> {
        override fun createFromParcel(parcel: Parcel): AndroidMessage {
            // The boolean comes back from two ints. A first 0 means null; otherwise the second int
            // gives true when it is nonzero. Writing true yields 1, 1; false yields 1, 0; null
            // yields 0.
            return AndroidMessage(
                parcel.readString()!!,
                parcel.readString()!!,
                AndroidNotification.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AndroidMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(priority)
        parcel.writeString(ttl)
        notification.writeToParcel(parcel, flags)
        // Copied into a local val because a var property cannot be smart-cast from Boolean? to
        // Boolean for the if below.
        val directBootOk = direct_boot_ok
        // Presence flag, then the boolean stored as 1/0
        if (directBootOk == null) (parcel.writeInt(0)) else {
            parcel.writeInt(1)
            parcel.writeInt(if (directBootOk) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
