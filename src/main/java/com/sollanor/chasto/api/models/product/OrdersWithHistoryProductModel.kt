/*
 * Combines an optional order response with optional product history and writes each to a Parcel
 * behind a 0/1 presence flag, orders first and then history. The Parcel constructor checks each
 * flag before calling the matching creator, so both sides must keep this order.
 */
package com.sollanor.chasto.api.models.product

import android.os.Parcel
import android.os.Parcelable
import com.sollanor.chasto.api.models.MainOrderResponse

data class OrdersWithHistoryProductModel(
    var orders: MainOrderResponse?,
    var historyProduct: HistoryProductMainModel?
): Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MainOrderResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) HistoryProductMainModel.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val orders = orders
        if (orders == null) {
            // For a null value only the flag is written, which keeps the reader aligned. With
            // orders null and history present, the Parcel holds 0, then 1, then the history data.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orders.writeToParcel(parcel, flags)
        }
        val historyProduct = historyProduct
        if (historyProduct == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        historyProduct.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdersWithHistoryProductModel> {
        override fun createFromParcel(parcel: Parcel): OrdersWithHistoryProductModel {
            return OrdersWithHistoryProductModel(parcel)
        }

        override fun newArray(size: Int): Array<OrdersWithHistoryProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
