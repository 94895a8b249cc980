/*
 * Holds a list of value ids, a facet flag and an id, and writes them to a Parcel as a
 * size-prefixed int list, the flag as 1 or 0, then the id; Creator reads them back in that same
 * order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class AttributesValueExtract(var values_ids: ArrayList<Int>, var is_facet: Boolean, var id: Int) : Parcelable {
	/**
	 * Builds an empty instance: no value ids, not a facet, id 0.
	 */
	constructor() : this(arrayListOf(), false, 0)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(values_ids.size)
		for (valueId in values_ids) dest.writeInt(valueId)
		dest.writeInt(if (is_facet) 1 else 0)
		dest.writeInt(id)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<AttributesValueExtract> {
		override fun createFromParcel(parcel: Parcel): AttributesValueExtract {
			val size = parcel.readInt()
			val valuesIds = ArrayList<Int>(size)
			for (index in 0 until size) valuesIds.add(parcel.readInt())
			// Any nonzero int reads as true, which matches the 1 written for is_facet.
			val isFacet = parcel.readInt() != 0
			val id = parcel.readInt()
			return AttributesValueExtract(valuesIds, isFacet, id)
		}

		override fun newArray(size: Int): Array<AttributesValueExtract?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AttributesValueExtract> = Creator()
	}
}
