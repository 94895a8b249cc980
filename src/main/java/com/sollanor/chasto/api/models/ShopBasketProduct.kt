/*
 * Pairs a product name with its id and parcels the two in a fixed order, name then id, which
 * createFromParcel reads back in that same order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class ShopBasketProduct(
    val name: String?,
    val id: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopBasketProduct> {
        /**
         * Reading id before name would mix up the string and int slots, so this order must mirror
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ShopBasketProduct {
            return ShopBasketProduct(
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShopBasketProduct?> {
            return arrayOfNulls(size)
        }
    }
}
