/*
 * Holds a list of AttributeValues and a total count, and parcels them as the list size, each
 * item's own fields, then the count; Creator reads them back in that order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class AttributesValueResponse(var items: ArrayList<AttributeValues>,var total_count: Int) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Both fields are non-null, so no null flag comes before them, unlike in
		// AttributesResponse.
		dest.writeInt(items.size)
		for (item in items) item.writeToParcel(dest, flags)
		dest.writeInt(total_count)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<AttributesValueResponse> {
		override fun createFromParcel(parcel: Parcel): AttributesValueResponse {
			val size = parcel.readInt()
			val items = ArrayList<AttributeValues>(size)
			for (index in 0 until size) items.add(AttributeValues.CREATOR.createFromParcel(parcel))
			val totalCount = parcel.readInt()
			return AttributesValueResponse(items, totalCount)
		}

		override fun newArray(size: Int): Array<AttributesValueResponse?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AttributesValueResponse> = Creator()
	}

}
