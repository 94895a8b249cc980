/*
 * Wraps a list of SearchOut records with a total count and parcels them as the size, each item's
 * own layout, then total_count.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class SearchOutModel (
	var items: ArrayList<SearchOut>,
	var total_count: Int
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Item count followed by each item, without null markers
		parcel.writeInt(items.size)
		for (item in items) {
			item.writeToParcel(parcel, flags)
		}
		parcel.writeInt(total_count)
	}

	companion object CREATOR : Parcelable.Creator<SearchOutModel> {
		override fun createFromParcel(parcel: Parcel): SearchOutModel {
			// The size written first decides how many SearchOut layouts are read before
			// total_count; zero gives an empty list.
			val size = parcel.readInt()
			val items = ArrayList<SearchOut>(size)
			repeat(size) {
				items.add(SearchOut.CREATOR.createFromParcel(parcel))
			}
			return SearchOutModel(
				items = items,
				total_count = parcel.readInt()
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<SearchOutModel?>(size)
	}
}
