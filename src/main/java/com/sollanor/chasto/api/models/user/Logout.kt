/*
 * Wraps the nullable firebase_token string as a Parcelable so it can be passed in an Intent or
 * Bundle. writeToParcel and CREATOR write and read that one string.
 */
package com.sollanor.chasto.api.models.user

import android.os.Parcel
import android.os.Parcelable

data class Logout(var firebase_token: String?) : Parcelable{
    companion object{
        @JvmField val CREATOR: Parcelable.Creator<Logout> = object : Parcelable.Creator<Logout>{
            override fun createFromParcel(source: Parcel): Logout {
                // A null read from the parcel is kept as null, since the field is nullable.
                return Logout(source.readString())
            }

            override fun newArray(size: Int): Array<Logout?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(firebase_token)
        }
    }
}
