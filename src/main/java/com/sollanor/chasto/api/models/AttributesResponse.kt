/*
 * Carries a list of attributes, a total count and a price range through an Android Parcel.
 * writeToParcel writes items, then totalCount, then price, each behind an int flag: 0 for null, or
 * 1 followed by the value. Creator.createFromParcel reads the same flags and values in the same
 * order, so a change to one side must be mirrored on the other.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttributesResponse(
    var items: ArrayList<Attribute>?,
    @field:SerializedName("total_count") var totalCount: Int?,
    var price: RangePriceDefaultModel?) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Copied into a local so the null check smart-casts, since Kotlin will not smart-cast a
		// mutable property.
		val items = items
		if (items == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(items.size)
			for (item in items) item.writeToParcel(dest, flags)
		}
		val totalCount = totalCount
		if (totalCount == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(totalCount)
		}
		val price = price
		if (price == null) dest.writeInt(0) else {
			dest.writeInt(1)
			price.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<AttributesResponse> {
		override fun createFromParcel(parcel: Parcel): AttributesResponse {
			// For example, flag 1 then size 2 reads two Attribute records through
			// Attribute.CREATOR, while flag 0 gives null and reads no size.
			val items = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val list = ArrayList<Attribute>(size)
				for (index in 0 until size) list.add(Attribute.CREATOR.createFromParcel(parcel))
				list
			}
			val totalCount = if (parcel.readInt() == 0) null else parcel.readInt()
			val price = if (parcel.readInt() == 0) null else RangePriceDefaultModel.CREATOR.createFromParcel(parcel)
			return AttributesResponse(items, totalCount, price)
		}

		override fun newArray(size: Int): Array<AttributesResponse?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AttributesResponse> = Creator()
	}
}
