/*
 * Holds the single id returned for a delivery profile and passes it through an Android Parcel as
 * one int.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcel
import android.os.Parcelable

data class ProfileDeliveryResponse(
    var id: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The whole parcel layout is this one int, which the secondary constructor reads back.
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileDeliveryResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileDeliveryResponse {
            return ProfileDeliveryResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProfileDeliveryResponse?> {
            return arrayOfNulls(size)
        }
    }

}
