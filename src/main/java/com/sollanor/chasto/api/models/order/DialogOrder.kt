/*
 * Wraps a list of DialogMessage items with skip, limit and total counts, and makes it parcelable.
 * Messages are written inline through DialogMessage.writeToParcel after their count. Creator reads
 * the count, then that many messages via DialogMessage.CREATOR, then the three ints, so both sides
 * must agree on this layout.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable

data class DialogOrder(
    var result: ArrayList<DialogMessage>,
    var skip: Int,
    var limit: Int,
    var total: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Messages are written as a count followed by each message
        parcel.writeInt(result.size)
        for (message in result) {
            message.writeToParcel(parcel, flags)
        }
        parcel.writeInt(skip)
        parcel.writeInt(limit)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DialogOrder> {
        override fun createFromParcel(parcel: Parcel): DialogOrder {
            // The count comes first and also sizes the list; for example, 3 means three messages
            // follow before skip.
            val size = parcel.readInt()
            val result = ArrayList<DialogMessage>(size)
            for (i in 0 until size) {
                result.add(DialogMessage.CREATOR.createFromParcel(parcel))
            }
            // The parcel is now past the last message, so these reads are skip, limit and total,
            // in that order.
            return DialogOrder(
                result,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DialogOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogOrder> = Creator()
    }

}
