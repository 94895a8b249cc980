/*
 * Holds a category, with an optional nested Section, and moves it through a Parcel. The scalar
 * fields go first, then a presence marker, then the Section's own serialized fields.
 * createFromParcel must mirror that exact order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class MainCategory(
    var title: String?,
    var is_active: Boolean,
    var section_id: Int,
    var id: Int,
    var created_at: String?,
    var updated_at: String?,
    var section: Section?): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Booleans are written as 1 or 0. On reading, any nonzero value counts as true.
        parcel.writeInt(if (is_active) 1 else 0)
        parcel.writeInt(section_id)
        parcel.writeInt(id)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        // A leading 0/1 marks whether a section follows
        val section = this.section
        if (section == null) {
            parcel.writeInt(0)
            // Nothing follows a 0 marker, so the reader's 0 check skips Section parsing and yields
            // null.
            return
        }
        parcel.writeInt(1)
        section.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MainCategory> {
        override fun createFromParcel(parcel: Parcel): MainCategory {
            return MainCategory(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Section.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MainCategory?> {
            return arrayOfNulls(size)
        }
    }
}
