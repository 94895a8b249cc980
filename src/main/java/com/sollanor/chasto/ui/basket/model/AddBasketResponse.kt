/*
 * Makes a single int id parcelable. writeToParcel writes id as one int, and Creator reads that int
 * back, so both sides must keep the same layout.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable

data class AddBasketResponse(var id: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddBasketResponse> = Creator()
    }

    class Creator : Parcelable.Creator<AddBasketResponse> {
        override fun createFromParcel(parcel: Parcel): AddBasketResponse {
            return AddBasketResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AddBasketResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

}
