/*
 * Wraps one nullable URL string for passing through an Android Parcel. It is written with
 * writeString and read back with readString from the same position.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class SearchIn(
    var url: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SearchIn> {
        override fun createFromParcel(p: Parcel): SearchIn {
            val url = p.readString()
            
            return SearchIn(
                url
            )
        }

        /**
         * Parcelable.Creator requires this to create typed arrays, which start filled with nulls.
         */
        override fun newArray(size: Int): Array<SearchIn?> = arrayOfNulls(size)
    }
}
