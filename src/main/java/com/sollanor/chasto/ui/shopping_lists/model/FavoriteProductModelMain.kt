/*
 * Wraps a list of favorite products with a total count. It parcels the item count first, then each
 * item through FavoriteProductModel's own writer, then total_count, and the Creator reads them
 * back in that same order.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteProductModelMain(
    var items: ArrayList<FavoriteProductModel>,
    var total_count: Int
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // total_count is stored as its own field and is not derived from items.size.
        parcel.writeInt(total_count)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FavoriteProductModelMain> {
        override fun createFromParcel(parcel: Parcel): FavoriteProductModelMain {
            val size = parcel.readInt()
            val items = ArrayList<FavoriteProductModel>(size).apply {
                // Each call consumes exactly what that item's writeToParcel produced, leaving the
                // parcel at the start of the next item.
                repeat(size) { add(FavoriteProductModel.CREATOR.createFromParcel(parcel)) }
            }
            val totalCount = parcel.readInt()
            return FavoriteProductModelMain(items, totalCount)
        }

        override fun newArray(size: Int): Array<FavoriteProductModelMain?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteProductModelMain> = Creator()
    }
}
