/*
 * Carries a phone number and nickname as a Parcelable. writeToParcel writes them in a fixed order
 * and CREATOR reads them back in that same order.
 */
package com.sollanor.chasto.api.models.user

import android.os.Parcel
import android.os.Parcelable

data class UpdateUser(
    var phone_number: String,
    var nickname: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone_number)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateUser> {
        override fun createFromParcel(parcel: Parcel): UpdateUser {
            // The reads must follow the write order (phone_number first). The !! throws
            // NullPointerException if either string comes back null, since both fields are
            // non-null.
            return UpdateUser(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpdateUser?> {
            return arrayOfNulls(size)
        }
    }
}
