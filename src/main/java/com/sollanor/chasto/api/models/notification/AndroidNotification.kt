/*
 * Holds Android-specific notification settings as nullable strings and booleans and lets them pass
 * through a Parcel. writeToParcel writes the twelve properties in a fixed order. The private
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * adding or reordering a property means changing both sides together. Nullable booleans go through
 * the private readBooleanDefensive and writeBooleanDefensive pair at the end of the file, which
 * keeps null distinct from false.
 */
package com.sollanor.chasto.api.models.notification

import android.os.Parcel
import android.os.Parcelable

data class AndroidNotification(
    var icon: String?,
    var color: String?,
    var sound: String?,
    var channel_id: String?,
    var sticky: Boolean?,
    var event_time: String?,
    var local_only: Boolean?,
    var visibility: String?,
    var default_sound: Boolean?,
    var default_vibrate_timings: Boolean?,
    var default_light_settings: Boolean?,
    var notification_priority: String?
): Parcelable {
    /**
     * Reads by position only: each readBooleanDefensive call consumes one or two ints, so this
     * sequence must mirror writeToParcel exactly or every later string is read from the wrong
     * offset.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanDefensive(),
        parcel.readString(),
        parcel.readBooleanDefensive(),
        parcel.readString(),
        parcel.readBooleanDefensive(),
        parcel.readBooleanDefensive(),
        parcel.readBooleanDefensive(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(color)
        parcel.writeString(sound)
        parcel.writeString(channel_id)
        parcel.writeBooleanDefensive(sticky)
        parcel.writeString(event_time)
        parcel.writeBooleanDefensive(local_only)
        parcel.writeString(visibility)
        parcel.writeBooleanDefensive(default_sound)
        parcel.writeBooleanDefensive(default_vibrate_timings)
        parcel.writeBooleanDefensive(default_light_settings)
        parcel.writeString(notification_priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that a static CREATOR field exists, which Android looks up when it
     * recreates the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AndroidNotification> {
        override fun createFromParcel(parcel: Parcel): AndroidNotification {
            return AndroidNotification(parcel)
        }

        override fun newArray(size: Int): Array<AndroidNotification?> {
            return arrayOfNulls(size)
        }
    }
}

// A nullable boolean is stored as a presence flag (0 = null) followed by the value as 0/1.
private fun Parcel.readBooleanDefensive(): Boolean? {
    return if (readInt() == 0) null else readInt() != 0
}

/**
 * Example: null writes a single 0 and is read back as null with no second read, true writes 1 then
 * 1, and false writes 1 then 0.
 */
private fun Parcel.writeBooleanDefensive(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}
