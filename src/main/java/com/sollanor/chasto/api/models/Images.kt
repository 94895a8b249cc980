/*
 * Writes path and then source to a parcel and reads them back in that order; either may be null,
 * which the parcel's string methods carry as is.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * path is relative to the image host; source names where the image came from.
 */
data class Images(
    val path: String?,
    val source: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            // Reads in write order: path first, then source.
            return Images(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }
}
