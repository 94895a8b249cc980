/*
 * Holds a notification's id, title, body, image, description and nested AndroidMessage, and writes
 * them to or rebuilds them from an Android Parcel. Parcel reads are positional, so writeToParcel
 * and the Parcel constructor must keep the same field order; a change to one needs the same change
 * to the other.
 */
package com.sollanor.chasto.api.models.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationMessage(
    var id: Int,
    var title: String,
    var body: String,
    var image: String,
    var description: String,
    var android: AndroidMessage
): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. Each readString()!! throws if a
     * null string was written, so every string field must be non-null when the object is
     * parcelled.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        AndroidMessage.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(image)
        parcel.writeString(description)
        // The AndroidMessage is written with no presence flag before it, so the reader at the
        // constructor calls AndroidMessage.CREATOR.createFromParcel right after description.
        android.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationMessage> {
        override fun createFromParcel(parcel: Parcel): NotificationMessage {
            return NotificationMessage(parcel)
        }

        override fun newArray(size: Int): Array<NotificationMessage?> {
            return arrayOfNulls(size)
        }
    }

}
