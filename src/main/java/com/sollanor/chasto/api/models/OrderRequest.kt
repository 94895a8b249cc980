/*
 * Describes one order request: a url, a basket product id and an optional list of SourceOrderItem,
 * written to a Parcel in that order so the Parcel constructor can rebuild it.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderRequest  (
	var url: String,
	@SerializedName("basket_product_id")
	var basketProductId: Int,
	var sources: ArrayList<SourceOrderItem>?
): Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readInt(),
		if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
			ArrayList<SourceOrderItem>(size).apply {
				repeat(size) { add(SourceOrderItem.CREATOR.createFromParcel(parcel)) }
			}
		}
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(url)
		parcel.writeInt(basketProductId)
		// A presence flag comes before the list, so null writes 0 while an empty list writes 1 and
		// then 0, and the two cases stay distinct after reading.
		if(sources == null)
			parcel.writeInt(0)
		else{
			parcel.writeInt(1)
			parcel.writeInt(sources!!.size)
			for(item in sources!!)
				item.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderRequest> {
		override fun createFromParcel(parcel: Parcel): OrderRequest {
			return OrderRequest(parcel)
		}

		override fun newArray(size: Int): Array<OrderRequest?> {
			return arrayOfNulls(size)
		}
	}

}
