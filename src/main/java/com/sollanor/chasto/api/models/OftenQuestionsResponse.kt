/*
 * Holds a list of OftenQuestion items plus a total_count and flattens both into a Parcel; the
 * Parcel constructor reads them back in the same order that writeToParcel writes them: size,
 * items, count.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class OftenQuestionsResponse(
	var items: ArrayList<OftenQuestion>,
	var total_count: Int
): Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readInt().let { size ->
			ArrayList<OftenQuestion>(size).apply {
				repeat(size) { add(OftenQuestion.CREATOR.createFromParcel(parcel)) }
			}
		},
		parcel.readInt()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The size prefix tells the reader how many items follow, and an empty list writes only 0.
		parcel.writeInt(items.size)
		for(item in items)
			item.writeToParcel(parcel, flags)
		parcel.writeInt(total_count)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OftenQuestionsResponse> {
		override fun createFromParcel(parcel: Parcel): OftenQuestionsResponse {
			return OftenQuestionsResponse(parcel)
		}

		override fun newArray(size: Int): Array<OftenQuestionsResponse?> {
			return arrayOfNulls(size)
		}
	}

}
