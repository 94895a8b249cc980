/*
 * Holds two nullable strings and a nullable shop_id, and writes them to a Parcel in declaration
 * order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class OrderModel(
	val ttn : String?,
	val ttn_return : String?,
	val shop_id: Int?
): Parcelable {

	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		if(parcel.readInt() == 0) null else parcel.readInt()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(ttn)
		parcel.writeString(ttn_return)
		// An int flag marks whether shop_id is present: null writes only 0, while shop_id 7 writes
		// 1 and then 7, and the reader takes the value only after a nonzero flag.
		if(shop_id == null)
			parcel.writeInt(0)
		else{
			parcel.writeInt(1)
			parcel.writeInt(shop_id)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderModel> {
		override fun createFromParcel(parcel: Parcel): OrderModel {
			return OrderModel(parcel)
		}

		override fun newArray(size: Int): Array<OrderModel?> {
			return arrayOfNulls(size)
		}
	}

}
