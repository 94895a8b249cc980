/*
 * Carries a phone number and a code as a Parcelable, writing both strings in field order and
 * reading them back in that same order through the parcel constructor.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class ActivateAccount(
    var phone_number: String,
    var code: String
) : Parcelable {
    /**
     * Throws if either string was written as null, because both fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone_number)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivateAccount> {
        override fun createFromParcel(parcel: Parcel): ActivateAccount {
            return ActivateAccount(parcel)
        }

        override fun newArray(size: Int): Array<ActivateAccount?> {
            return arrayOfNulls(size)
        }
    }
}
