/*
 * Turns a page of main categories with a total count into a Parcel and back. writeToParcel emits
 * the item count, each MainCategory in turn, then total_count, and the Creator reads them back in
 * that order.
 */
package com.sollanor.chasto.api.models.category

import android.os.Parcel
import android.os.Parcelable

data class MainCategoryResponse (var items: ArrayList<MainCategory>, var total_count: Int) : Parcelable {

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

    class Creator : Parcelable.Creator<MainCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): MainCategoryResponse {
            // The leading count sizes the list. For example, 3 means three MainCategory records
            // are read before total_count, and 0 gives an empty list.
            val size = parcel.readInt()
            val items = ArrayList<MainCategory>(size)
            for (index in 0 until size) {
                items.add(MainCategory.CREATOR.createFromParcel(parcel))
            }
            return MainCategoryResponse(items, parcel.readInt())
        }

        override fun newArray(size: Int): Array<MainCategoryResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainCategoryResponse> = Creator()
    }
}
