/*
 * Holds a titled legal text and parcels it as two strings, title then content, which are read back
 * in the same order. equals, hashCode and toString are written out over those same two fields.
 */
package com.sollanor.chasto.api.models.legal

import android.os.Parcel
import android.os.Parcelable

data class Legal (
    var title: String,
    var content: String,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Legal> {
        override fun createFromParcel(parcel: Parcel): Legal {
            // readString()!! throws if the parcel held a null string, so both fields must be
            // non-null when written.
            return Legal(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Legal?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Legal) {
            return false
        }

        if (this.title != other.title) {
            return false
        }
        if (this.content != other.content) {
            return false
        }

        return true
    }

    /**
     * Example: title "a" (hash 97) and content "b" (hash 98) give 31 * 97 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "Legal(title=$title, content=$content)"
    }
}
