/*
 * Wraps a single non-null status string in a Parcelable. It writes only that string, and reading
 * it back asserts non-null with !!, so a parcel holding a null string there throws.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable

data class BasketRequestChangeStatusModel(var status: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketRequestChangeStatusModel> {
        override fun createFromParcel(parcel: Parcel) = BasketRequestChangeStatusModel(
            status = parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketRequestChangeStatusModel>(size)
    }
}
