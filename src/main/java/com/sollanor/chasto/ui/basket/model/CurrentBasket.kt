/*
 * Describes a basket as nullable fields and moves it through a Parcel. Each Int and the filling
 * flag carry a leading presence int, and the two timestamps go as strings. createFromParcel reads
 * the values back in exactly the order that writeToParcel wrote them.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable

data class CurrentBasket(
    var id : Int?,
    var delivery_id : Int?,
    var user_id : Int?,
    var filling : Boolean?,
    var created_at : String?,
    var updated_at : String?
) : Parcelable {
    /**
     * Builds a basket with only filling set, leaving the id, delivery, user and both timestamps
     * null.
     */
    constructor(filling : Boolean) : this(
        null,
        null,
        null,
        filling,
        null,
        null
    )

    // Each nullable value is preceded by 0 (absent) or 1 (present).
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        val idValue = id
        if (idValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(idValue)
        }
        val deliveryId = delivery_id
        if (deliveryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(deliveryId)
        }
        val userId = user_id
        if (userId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userId)
        }
        val fillingValue = filling
        if (fillingValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // filling is stored as 1 or 0 after the presence int, so false is written as 1,0 and
            // null as a lone 0.
            writeInt(if (fillingValue) 1 else 0)
        }
        writeString(created_at)
        writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrentBasket> {
        override fun createFromParcel(parcel: Parcel): CurrentBasket {
            return parcel.run {
                // Arguments are evaluated in order, so each presence read is followed by its value
                // read, just as they were written.
                CurrentBasket(
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() != 0) readInt() != 0 else null,
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<CurrentBasket?> {
            return arrayOfNulls(size)
        }
    }
}
