/*
 * Holds a title string and an integer type and makes them parcelable; writeToParcel writes title
 * then type, and Creator must read them back in that same order.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable

data class CancelOrderTitle(
    var title: String,
    var type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CancelOrderTitle> {
        override fun createFromParcel(parcel: Parcel): CancelOrderTitle {
            // Each readString()!! throws a NullPointerException if the string read back is null.
            return CancelOrderTitle(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CancelOrderTitle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelOrderTitle> = Creator()
    }

}
