/*
 * Moves one history step between Android parcels. The nullable shop and price are each written as
 * a 0/1 presence flag, followed by the value only when it is present. createFromParcel reads in
 * the same order, so a new field must go at the same position on both sides.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One step of a basket product's status history: the status, the shop it concerned, the price
 * offered there and when it happened.
 */
data class History(
    val status: String?,
    val shop: ShopBasketProduct?,
    val price: Float?,
    @SerializedName("created_at") val createdAt: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (shop == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The shop writes itself inline into the same parcel, and createFromParcel reads it
            // back through ShopBasketProduct.CREATOR at the matching point.
            shop.writeToParcel(parcel, flags)
        }
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        }
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<History> {
        override fun createFromParcel(parcel: Parcel): History {
            return History(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ShopBasketProduct.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<History?> {
            return arrayOfNulls(size)
        }
    }
}
