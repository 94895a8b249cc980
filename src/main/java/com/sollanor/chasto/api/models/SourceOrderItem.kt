/*
 * Records an item type with an optional position. It parcels the position behind a 0/1 flag so
 * that null and real values stay apart.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class SourceOrderItem(
    var type: String?,
    var position: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Position 3 writes 1 then 3, while null writes only 0; the reader reads the flag first
        // and reads a second int only when that flag is not 0.
        position?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SourceOrderItem> {
        override fun createFromParcel(parcel: Parcel): SourceOrderItem {
            return SourceOrderItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SourceOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
