/*
 * Holds an optional integer `value` and an optional `is_authoconfirmation` flag and moves them
 * through an Android Parcel. `writeToParcel` and `CREATOR.createFromParcel` use one fixed field
 * order, so the two must change together.
 */
package com.sollanor.chasto.api.models.settings

import android.os.Parcel
import android.os.Parcelable

data class AuthoConfirmation (
    var value : Int?,
    var is_authoconfirmation : Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is written as a presence flag followed by the value
        if (this.value == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.value!!)
        }
        if (this.is_authoconfirmation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The Boolean is written as an int, 1 for true and 0 for false; the reader treats any
            // non-zero int as true.
            parcel.writeInt(if (this.is_authoconfirmation!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthoConfirmation> {
        override fun createFromParcel(parcel: Parcel): AuthoConfirmation {
            // Reads the presence marker first: the stream 1, 5 gives 5, while 0 consumes one int
            // and gives null, so the next int read is the flag's own marker.
            val localValue = if (parcel.readInt() == 0) null else parcel.readInt()
            val localIs_authoconfirmation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return AuthoConfirmation(localValue, localIs_authoconfirmation)
        }

        override fun newArray(size: Int): Array<AuthoConfirmation?> {
            return arrayOfNulls(size)
        }
    }
}
