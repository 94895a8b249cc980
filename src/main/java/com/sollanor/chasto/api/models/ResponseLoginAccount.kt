/*
 * Carries a login token string through an Android Parcel. It is written with writeString and read
 * back with readString, both of which accept a null token.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class ResponseLoginAccount(
    var token: String?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(token)
        }
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ResponseLoginAccount> {
        override fun createFromParcel(p: Parcel): ResponseLoginAccount {
            val token = p.readString()
            
            return ResponseLoginAccount(
                token
            )
        }

        override fun newArray(size: Int): Array<ResponseLoginAccount?> = arrayOfNulls(size)
    }
}
