/*
 * Wraps a list of OrderResponse items and a total count, and moves them through a Parcel. The list
 * length is written first, then each item through its own writer, and total_count comes last.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class MainOrderResponse(
    var items: ArrayList<OrderResponse>,
    val total_count: Int
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count followed by each item's own parcel data
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(total_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainOrderResponse> {
        override fun createFromParcel(parcel: Parcel): MainOrderResponse {
            // The count must be read before total_count. For example, a count of 3 triggers three
            // OrderResponse reads, and the next int read is then total_count.
            val count = parcel.readInt()
            val items = ArrayList<OrderResponse>(count)
            for (index in 0 until count) {
                items.add(OrderResponse.CREATOR.createFromParcel(parcel))
            }
            return MainOrderResponse(items, parcel.readInt())
        }

        override fun newArray(size: Int): Array<MainOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
