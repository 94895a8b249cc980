/*
 * Carries the delivery and search-out ids for an order confirmation; Gson maps them to snake_case
 * JSON keys, while the Parcel form is two ints in declaration order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderConfirmRequest  (
	@SerializedName("delivery_id")
	val deliveryId: Int,
	@SerializedName("search_out_id")
	val searchOutId: Int
): Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readInt(),
		parcel.readInt()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Order matters: the Parcel constructor reads deliveryId first, then searchOutId.
		parcel.writeInt(deliveryId)
		parcel.writeInt(searchOutId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderConfirmRequest> {
		override fun createFromParcel(parcel: Parcel): OrderConfirmRequest {
			return OrderConfirmRequest(parcel)
		}

		override fun newArray(size: Int): Array<OrderConfirmRequest?> {
			return arrayOfNulls(size)
		}
	}

}
