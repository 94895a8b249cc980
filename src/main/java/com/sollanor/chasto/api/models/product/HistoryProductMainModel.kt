/*
 * Wraps an optional list of history entries and an optional total count, writing each to a Parcel
 * behind a presence flag and rebuilding both in the same order when read. Each entry is handed to
 * the writer and creator of HistoryProductModel.
 */
package com.sollanor.chasto.api.models.product

import android.os.Parcel
import android.os.Parcelable

data class HistoryProductMainModel(
    var items: ArrayList<HistoryProductModel>?,
    var total_count: Int?,


): Parcelable {
    // Each nullable value is preceded by a flag: 0 for null, 1 when present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size written before the entries sets the list capacity and the number of entries
            // read. For example, the ints 1 and 2 followed by two entries restore a two-item list.
            val size = parcel.readInt()
            ArrayList<HistoryProductModel>(size).apply {
                repeat(size) { add(HistoryProductModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() != 0) parcel.readInt() else null,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        val totalCount = total_count
        if (totalCount == null) {
            parcel.writeInt(0)
            // The early return skips only the value, because the 0 flag by itself marks
            // total_count as null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryProductMainModel> {

        override fun createFromParcel(parcel: Parcel): HistoryProductMainModel {
            return HistoryProductMainModel(parcel)
        }

        override fun newArray(size: Int): Array<HistoryProductMainModel?> {
            return arrayOfNulls(size)
        }
    }
}
