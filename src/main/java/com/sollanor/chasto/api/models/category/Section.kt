/*
 * Holds a section record and writes its fields to a Parcel in a fixed order. MainCategory embeds
 * it by calling writeToParcel directly and reads it back through Section.CREATOR. So this field
 * layout is also part of MainCategory's parcel layout, and changing it changes both.
 */
package com.sollanor.chasto.api.models.category

import android.os.Parcel
import android.os.Parcelable

data class Section (
    var title: String,
    var title_ru: String,
    var is_active: Boolean,
    var id: Int,
    var created_at: String,
    var updated_at: String,
    var priority: Int): Parcelable {

    /**
     * The no-argument form gives empty strings, false and zeros.
     */
    constructor() : this(
        "",
        "",
        false,
        0,
        "",
        "",
        0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.title_ru)
        // The boolean is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (this.is_active) 1 else 0)
        parcel.writeInt(this.id)
        parcel.writeString(this.created_at)
        parcel.writeString(this.updated_at)
        parcel.writeInt(this.priority)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Section> {
        /**
         * Reads in the exact order of writeToParcel, and each !! throws if a string comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = Creator()
    }
}
