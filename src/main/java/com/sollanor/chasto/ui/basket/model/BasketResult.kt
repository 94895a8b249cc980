/*
 * Carries a list of basket products with a total count. It flattens them into a Parcel as the item
 * count, then each product in its own format, then totalCount.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BasketResult(
    var items: ArrayList<BasketProduct>,
    @field:SerializedName("total_count")
    var totalCount: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(this, flags)
        }
        writeInt(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketResult> {
        override fun createFromParcel(parcel: Parcel): BasketResult {
            return parcel.run {
                // The count written first decides how many products are read back; with zero,
                // repeat does nothing and the list stays empty.
                val size = readInt()
                val items = ArrayList<BasketProduct>(size)
                repeat(size) {
                    items.add(BasketProduct.CREATOR.createFromParcel(this))
                }
                // totalCount is read only after every product, which matches its last place in
                // writeToParcel.
                BasketResult(
                    items = items,
                    totalCount = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<BasketResult?> {
            return arrayOfNulls(size)
        }
    }
}
