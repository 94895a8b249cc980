/*
 * Holds a notification's deleted and checked flags and parcels them as two ints, deleted first.
 */
package com.sollanor.chasto.api.models.notification

import android.os.Parcel
import android.os.Parcelable

data class UpdateNotification(
    var is_deleted: Boolean,
    var is_checked: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Sets is_deleted to false. For example, UpdateNotification(true) gives is_deleted = false and
     * is_checked = true.
     */
    constructor(checked: Boolean) : this(false, checked)

    /**
     * Write order must match the Parcel constructor, which reads is_deleted and then is_checked.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (is_deleted) 1 else 0)
        parcel.writeInt(if (is_checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateNotification> {
        override fun createFromParcel(parcel: Parcel): UpdateNotification {
            return UpdateNotification(parcel)
        }

        override fun newArray(size: Int): Array<UpdateNotification?> {
            return arrayOfNulls(size)
        }
    }
}
