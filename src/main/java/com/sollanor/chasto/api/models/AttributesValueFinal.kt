/*
 * Wraps an optional list of AttributesValueExtract entries and parcels it as a 0 flag for null, or
 * a 1 flag, the count and each entry in turn. Creator reverses this and hands each entry to
 * AttributesValueExtract.CREATOR.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class AttributesValueFinal(var attributes: ArrayList<AttributesValueExtract>?) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		var attributes = attributes
		if (attributes == null) dest.writeInt(0) else {
			dest.writeInt(1)
			dest.writeInt(attributes.size)
			// Each entry writes its own size-prefixed ids, flag and id, so entries follow one
			// another with no separator.
			for (attribute in attributes) attribute.writeToParcel(dest, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<AttributesValueFinal> {
		override fun createFromParcel(parcel: Parcel): AttributesValueFinal {
			val attributes = if (parcel.readInt() == 0) null else {
				val size = parcel.readInt()
				val list = ArrayList<AttributesValueExtract>(size)
				for (index in 0 until size) list.add(AttributesValueExtract.CREATOR.createFromParcel(parcel))
				list
			}
			return AttributesValueFinal(attributes)
		}

		override fun newArray(size: Int): Array<AttributesValueFinal?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AttributesValueFinal> = Creator()
	}
}
