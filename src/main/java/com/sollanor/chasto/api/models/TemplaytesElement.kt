/*
 * Describes one element picked out by an XPath, the attribute that holds its URL, an optional
 * redirect flag and a source type, parcelled field by field in a fixed order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplaytesElement(
    var xpath: String,
    @SerializedName("url_attr") var urlAttr: String,
    var redirect: Boolean?,
    @SerializedName("source_type") var sourceType: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(xpath)
        parcel.writeString(urlAttr)
        // Presence flag, then the value itself when present
        val value = redirect
        // Null is written as 0, false as 1 then 0, and true as 1 then 1, so a null flag comes back
        // as null rather than false.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        }
        parcel.writeString(sourceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplaytesElement> {
        override fun createFromParcel(parcel: Parcel): TemplaytesElement {
            // Arguments are evaluated left to right, which keeps the presence int ahead of the
            // value int as written; a null in either leading string throws NullPointerException.
            return TemplaytesElement(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplaytesElement?> {
            return arrayOfNulls(size)
        }
    }
}
