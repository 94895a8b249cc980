/*
 * Turns a page of sections with a total count into a Parcel and back. It writes the item count,
 * then each Section's fields back to back, then total_count, and the Creator reads the same
 * sequence.
 */
package com.sollanor.chasto.api.models.category

import android.os.Parcel
import android.os.Parcelable

data class SectionResponse (var items: ArrayList<Section>, var total_count: Int): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Items are written as a count followed by each entry
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // total_count comes after the items, so it is read only once every item has been read.
        parcel.writeInt(total_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SectionResponse> {
        override fun createFromParcel(parcel: Parcel): SectionResponse {
            // A count of 2 reads two Sections and then total_count, while 0 gives an empty list
            // and goes straight to total_count.
            val size = parcel.readInt()
            val items = ArrayList<Section>(size)
            for (index in 0 until size) {
                items.add(Section.CREATOR.createFromParcel(parcel))
            }
            return SectionResponse(items, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SectionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionResponse> = Creator()
    }
}
