/*
 * Holds a question entry with an id, active flag, float priority, title, message and timestamps,
 * plus an isExpanded flag that defaults to false. Its Parcel methods write and read the fields in
 * declaration order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class OftenQuestion(
    var id: Int,
    var is_active: Boolean,
    var priority: Float,
    var title: String,
    var message: String,
    var updated_at: String,
    var created_at: String,
    var isExpanded: Boolean = false): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeFloat(priority)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(updated_at)
        parcel.writeString(created_at)
        // isExpanded is parcelled as well, so the expanded state survives a restore.
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OftenQuestion> {
        override fun createFromParcel(parcel: Parcel): OftenQuestion {
            return OftenQuestion(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OftenQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
