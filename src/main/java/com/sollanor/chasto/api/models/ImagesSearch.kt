/*
 * Parcels a single nullable image path as one string, so an instance can travel inside a Bundle or
 * an Intent.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class ImagesSearch(
    val path: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagesSearch> {
        override fun createFromParcel(parcel: Parcel): ImagesSearch {
            // The one string read here is the path written by writeToParcel.
            return ImagesSearch(parcel.readString())
        }

        override fun newArray(size: Int): Array<ImagesSearch?> {
            return arrayOfNulls(size)
        }
    }
}
