/*
 * Makes a basket record with three nullable ints and two nullable strings parcelable.
 * writeToParcel writes a presence flag before each number, and Creator reads the fields back in
 * exactly that order. Adding, removing or reordering a field means changing both sides together.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable

data class Basket(
    var id: Int?,
    var delivery_id: Int?,
    var user_id: Int?,
    var created_at: String?,
    var updated_at: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Basket> = Creator()
    }

    class Creator : Parcelable.Creator<Basket> {
        override fun createFromParcel(parcel: Parcel): Basket {
            // The flag is read first and the value is read only when the flag is non-zero. For
            // example, the ints 0, 1, 7, 0 give id null, delivery_id 7 and user_id null. The two
            // strings then follow.
            return Basket(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Basket?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number is preceded by a presence flag: 1 when set, 0 when null.
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        delivery_id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        user_id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

}
