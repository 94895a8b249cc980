/*
 * Holds a main category with an optional Section and turns it into a Parcel. The scalar fields go
 * first in a fixed order, then a 1 or 0 marker says whether Section's own parcelled fields follow.
 * The nested Creator reads the same sequence, so the two methods must stay in step.
 */
package com.sollanor.chasto.api.models.category

import android.os.Parcel
import android.os.Parcelable

data class MainCategory (
    var title: String,
    var title_ru: String,
    var is_active: Boolean,
    var section_id: Int,
    var id: Int,
    var created_at: String,
    var updated_at: String,
    var priority: Int,
    var section: Section?
) : Parcelable {
    /**
     * The no-argument form fills the fields with empty strings, false, zeros and no section.
     */
    constructor(
    ) : this (
        "",
        "",
        false,
        0,
        0,
        "",
        "",
        0,
        null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.title_ru)
        // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (this.is_active) 1 else 0)
        parcel.writeInt(this.section_id)
        parcel.writeInt(this.id)
        parcel.writeString(this.created_at)
        parcel.writeString(this.updated_at)
        parcel.writeInt(this.priority)
        // A present section writes marker 1 and then its own fields, while a null section writes
        // only 0, so the reader knows whether a Section follows.
        section?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MainCategory> {
        override fun createFromParcel(parcel: Parcel): MainCategory {
            return MainCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Section.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MainCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainCategory> = Creator()
    }
}
