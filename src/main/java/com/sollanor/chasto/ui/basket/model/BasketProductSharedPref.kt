/*
 * Pairs a BasketProduct with a Date. Parcelling writes the nested product first, calling its
 * writeToParcel directly with no presence flag, then writes the date as a Serializable.
 * createFromParcel reads them back in that order.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class BasketProductSharedPref(
    var basketProduct: BasketProduct,
    var date: Date,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        basketProduct.writeToParcel(parcel, flags)
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketProductSharedPref> {
        override fun createFromParcel(parcel: Parcel) = BasketProductSharedPref(
            basketProduct = BasketProduct.CREATOR.createFromParcel(parcel),
            date = parcel.readSerializable() as Date,
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketProductSharedPref>(size)
    }
}
