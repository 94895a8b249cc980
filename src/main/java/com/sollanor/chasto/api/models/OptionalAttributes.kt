/*
 * Holds one optional product attribute and copies it to and from a Parcel; the Parcel constructor
 * must read the nine fields in the same order and with the same types that writeToParcel writes
 * them.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class OptionalAttributes (
    var id: Int = 1,
    var attribute_value: String? = "",
    var attribute_dimension: String? = "",
    var type: Int = 1,
    var product_id: Int= 1,
    var is_active: Boolean = false,
    var type_description: String? = "",
    var created_at: String? = "",
    var updated_at: String? = ""
): Parcelable {
    /**
     * All nine values come from the Parcel, so the declared defaults apply only when the class is
     * built in code without those arguments.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(attribute_value)
        parcel.writeString(attribute_dimension)
        parcel.writeInt(type)
        parcel.writeInt(product_id)
        // is_active is stored as byte 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (is_active) 1 else 0)
        parcel.writeString(type_description)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionalAttributes> {
        override fun createFromParcel(parcel: Parcel): OptionalAttributes {
            return OptionalAttributes(parcel)
        }

        override fun newArray(size: Int): Array<OptionalAttributes?> {
            return arrayOfNulls(size)
        }
    }

}
