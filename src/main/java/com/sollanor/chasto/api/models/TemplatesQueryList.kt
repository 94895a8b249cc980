/*
 * Holds a query URL fragment and a list of element templates, which Gson fills from JSON and
 * Android passes between components as a Parcelable. Each element is written inline through its
 * own writeToParcel, with no class name, so createFromParcel reads it straight back through the
 * element CREATOR.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplatesQueryList(
    @SerializedName("query_part_url") var queryPartUrl: String?,
    var items: ArrayList<TemplaytesElement>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(queryPartUrl)
        // Element count followed by each element's own parcel data
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplatesQueryList> {
        override fun createFromParcel(parcel: Parcel): TemplatesQueryList {
            // Reads back in write order: the string, then the count, then that many elements. A
            // count of zero gives an empty list.
            val queryPartUrl = parcel.readString()
            val count = parcel.readInt()
            val items = ArrayList<TemplaytesElement>(count)
            for (index in 0 until count) {
                items.add(TemplaytesElement.CREATOR.createFromParcel(parcel))
            }
            return TemplatesQueryList(queryPartUrl, items)
        }

        override fun newArray(size: Int): Array<TemplatesQueryList?> {
            return arrayOfNulls(size)
        }
    }

}
