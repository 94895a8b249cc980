/*
 * Carries one dialog message with its ids, type, description and timestamp strings, and makes it
 * parcelable. The no-argument constructor fills every field with empty or zero values.
 * writeToParcel and Creator.createFromParcel must keep the same seven-field order.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable

data class DialogMessage(
    var message: String,
    var type: Int,
    var id: Int,
    var dialog_id: Int,

    var type_description: String,
    var created_at: String,
    var updated_at: String

) : Parcelable {
    /**
     * Gives an instance with empty strings and zero ints, since the primary constructor has no
     * default values.
     */
    constructor() : this("", 0, 0, 0, "", "", "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(type)
        parcel.writeInt(id)
        parcel.writeInt(dialog_id)
        parcel.writeString(type_description)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DialogMessage> {
        override fun createFromParcel(parcel: Parcel): DialogMessage {
            // Reads in written order: message, type, id, dialog_id, then the three strings; each
            // !! throws on a null string.
            return DialogMessage(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DialogMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogMessage> = Creator()
    }

}
