/*
 * Makes a section record parcelable by writing title, active flag, id and the two timestamps in
 * one order, which the Parcel constructor reads back in the same order. Nullable strings pass
 * through as null.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class Section(
    var title: String?,
    var is_active: Boolean,
    var id: Int,
    var created_at: String?,
    var updated_at: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(parcel)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
