/*
 * Carries an optional price and priority plus a status string, and writes them to a Parcel. Each
 * nullable Int is written as a 0/1 flag, followed by the value only when it is present, then
 * status as a string. createFromParcel reads the values in the same order.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable

data class UpdateSearchOut(var price: Int?, var priority: Int?, var status: String?) : Parcelable {
    /**
     * Updates that carry only a status leave price and priority null.
     */
    constructor(status: String) : this(price = null, priority = null, status = status)

    companion object CREATOR : Parcelable.Creator<UpdateSearchOut> {
        override fun createFromParcel(parcel: Parcel): UpdateSearchOut {
            val price = if (parcel.readInt() == 0) null else parcel.readInt()
            val priority = if (parcel.readInt() == 0) null else parcel.readInt()
            val status = parcel.readString()
            return UpdateSearchOut(price, priority, status)
        }

        override fun newArray(size: Int): Array<UpdateSearchOut?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Local copies of the var properties allow smart casts to Int; for example, price 5 with
        // priority null writes 1, 5, 0.
        val price = price
        val priority = priority
        if (price == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(price) }
        if (priority == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(priority) }
        parcel.writeString(status)
    }
}
