/*
 * Describes a shop entry in an order with a name, an integer price and two flags, and makes it
 * parcelable. Each Boolean is written as an int.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are read-only, so an instance keeps the values it was built or unparceled with.
 */
data class OrderShop(
    val name: String,
    val price: Int,
    val isSeller: Boolean,
    val isNotAvailable: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(price)
        // Booleans are stored as 1 or 0, and Creator reads any non-zero value back as true.
        parcel.writeInt(if (isSeller) 1 else 0)
        parcel.writeInt(if (isNotAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderShop> {
        override fun createFromParcel(parcel: Parcel): OrderShop {
            return OrderShop(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderShop?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderShop> = Creator()
    }

}
