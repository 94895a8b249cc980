/*
 * Parcels a page of search results: the list of ProductSearch items followed by total_count. Each
 * item is nested in the same stream through its own writeToParcel.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import helpers.ParcelHelper

data class ProductSearchModel(
    var items: ArrayList<ProductSearch>,
    var total_count: Int
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // items is non-null, so no null flag is written and the reader takes the first int as
            // the list size.
            ParcelHelper.iterateList(items, parcel).forEach { item ->
                (item as ProductSearch).writeToParcel(parcel, flags)
            }
            writeInt(total_count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ProductSearchModel> {
        override fun createFromParcel(p: Parcel): ProductSearchModel {
            val size = p.readInt()
            val items = ArrayList<ProductSearch>(size).also {
                var count = 0
                while (count != size) {
                    count = ParcelHelper.readInto(ProductSearch.CREATOR, p, it, count, 1)
                }
            }
            // total_count is read last because it is written after all items.
            val total_count = p.readInt()
            
            return ProductSearchModel(
                items,
                total_count
            )
        }

        override fun newArray(size: Int): Array<ProductSearchModel?> = arrayOfNulls(size)
    }
}
