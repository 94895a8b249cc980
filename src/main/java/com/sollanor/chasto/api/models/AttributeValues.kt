/*
 * Carries one facet value across Android parcels. The write side and the read side must keep the
 * same field order: id, value, products_count, then a presence flag for type, followed by type
 * itself only when the flag is 1.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One value of a filter facet (GET /search/values). type is set on the client only: 1 = a letter
 * header, 2 = a value row.
 */
data class AttributeValues(
    val id: Int,
    var value: String,
    val products_count: Int,
    var type: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(value)
        parcel.writeInt(products_count)
        // A null type is written as flag 0 with nothing after it, so the reader maps 0 to null and
        // reads no further value.
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(type!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttributeValues> {
        override fun createFromParcel(parcel: Parcel): AttributeValues {
            return AttributeValues(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AttributeValues?> {
            return arrayOfNulls(size)
        }
    }
}
