/*
 * Holds a list of similar-product pairs plus an optional total count, and passes them through an
 * Android Parcel. writeToParcel writes the item count, then each item through its own
 * writeToParcel, then total_count. createFromParcel must read these values back in the same order,
 * because a Parcel stores no field names.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable

data class SimilarProductListModel(
    val items: ArrayList<SimilarProductModel>,
    val total_count: Int?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SimilarProductListModel> {
        override fun createFromParcel(parcel: Parcel): SimilarProductListModel {
            // Items are stored as a count followed by each element
            val count = parcel.readInt()
            // The list is sized to count up front; a count of 0 gives an empty list and reads no
            // items.
            val items = ArrayList<SimilarProductModel>(count)
            repeat(count) { items.add(SimilarProductModel.CREATOR.createFromParcel(parcel)) }
            return SimilarProductListModel(
                items = items,
                total_count = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SimilarProductListModel?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }

        // A leading 0/1 flag marks whether total_count is present
        if (total_count == null) writeInt(0) else {
            writeInt(1)
            writeInt(total_count)
        }
    }
}
