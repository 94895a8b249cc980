/*
 * Carries updates to the phone number, name, Firebase token list and time zone, with Gson mapping
 * the snake_case keys. The two secondary constructors build the two partial forms and leave the
 * other fields null. writeToParcel and createFromParcel keep the same field order.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdatePersonalInformation(
    @SerializedName("phone_number")  var phoneNumber: String?,
    var name: String?,
    @SerializedName("firebase_tokens") var firebaseTokens: ArrayList<String>?,
    @SerializedName("time_zone") var timeZone: String?
) : Parcelable {
    constructor(phoneNumber: String?, name: String?) : this(phoneNumber, name, null, null)
    /**
     * Parameter order differs from the primary constructor: tokens and time zone come first and
     * name last, while the phone number is left null.
     */
    constructor(firebaseTokens: ArrayList<String>?, timeZone: String?, name: String?) : this(null, name, firebaseTokens, timeZone)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(name)
        // Android writes -1 for a null list and createStringArrayList reads that back as null, so
        // a missing token list stays null instead of becoming empty.
        parcel.writeStringList(firebaseTokens)
        parcel.writeString(timeZone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdatePersonalInformation> {
        override fun createFromParcel(parcel: Parcel): UpdatePersonalInformation {
            return UpdatePersonalInformation(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpdatePersonalInformation?> {
            return arrayOfNulls(size)
        }
    }

}
