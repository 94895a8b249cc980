/*
 * Carries a feedback message, a required type, an optional user id and arbitrary data;
 * createFromParcel rebuilds them in write order without a Parcel constructor.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

data class FeedBacks(
    var message: String?,
    var type: String,
    var user_id: Int?,
    var data: Any?
) : Parcelable {
    /**
     * Leaves user_id and data null.
     */
    constructor(

        message: String?,
        type: String,

        ) : this(message, type, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(type)
        // A flag int precedes the id, so user_id 42 writes 1 then 42, while null writes only 0.
        if (user_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(user_id!!)
        }
        // writeValue records a type tag with the value, so readValue can restore it.
        parcel.writeValue(data)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedBacks> {
        override fun createFromParcel(parcel: Parcel): FeedBacks {
            return FeedBacks(
                parcel.readString(),
                parcel.readString()!!,
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                (parcel.readValue(FeedBacks::class.java.classLoader)),


                )
        }

        override fun newArray(size: Int): Array<FeedBacks?> {
            return arrayOfNulls(size)
        }
    }

}
