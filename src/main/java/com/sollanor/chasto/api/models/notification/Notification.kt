/*
 * Wraps a list of NotificationUser items with a total_count and parcels them as an int size, then
 * each item's own parcel data, then the count. The private constructor reads the size, calls
 * NotificationUser.CREATOR that many times in order, and reads total_count last, matching
 * writeToParcel.
 */
package com.sollanor.chasto.api.models.notification

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    var items: ArrayList<NotificationUser>,
    var total_count: Int
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<NotificationUser>(size).apply {
                repeat(size) { add(NotificationUser.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count first, then each item without a null marker.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // Written after the items, so the reader reaches it only after every item has been
        // consumed.
        parcel.writeInt(total_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
