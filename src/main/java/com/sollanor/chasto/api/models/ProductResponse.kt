/*
 * Pairs a list of products with a total count and parcels them as the item count, then each item
 * through Product's own parcel code, then total_count. Creator reads these back in the same order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class ProductResponse(
        var items:ArrayList<Product>,
        var total_count:Int
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // total_count is stored apart from items.size. For example, 3 items with a total of 40
        // write 3, then three product records, then 40.
        parcel.writeInt(total_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductResponse> {
        override fun createFromParcel(parcel: Parcel): ProductResponse {
            return parcel.run {
               val count = readInt()
               val items = ArrayList<Product>(count)
               repeat(count) { items.add(Product.CREATOR.createFromParcel(this)) }
               ProductResponse(items,
               readInt())
            }
        }

        override fun newArray(size: Int): Array<ProductResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductResponse> = Creator()
    }

}
