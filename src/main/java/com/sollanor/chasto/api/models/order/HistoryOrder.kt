/*
 * Pairs a title, type and date string with a map of string keys to ints, and makes them
 * parcelable. The map goes out as its size followed by key-value pairs. Creator rebuilds it as a
 * LinkedHashMap, keeping the entries in the order they were written.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable

data class HistoryOrder(
    var title: String,
    var type: Int,
    var date: String,
    var data: MutableMap<String, Int>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(date)
        parcel.writeInt(data.size)
        // For a map {a=1, b=2}, this writes 2, a, 1, b, 2 after the date.
        data.forEach { (t, u) ->
            parcel.writeString(t)
            parcel.writeInt(u)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HistoryOrder> {
        override fun createFromParcel(parcel: Parcel): HistoryOrder {
            return HistoryOrder(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().run {
                    // this is the count read just above; it sizes the map and bounds the loop, and
                    // a repeated key overwrites the earlier value.
                    val map = LinkedHashMap<String, Int>(this)
                    for (i in 0 until this)
                        map[parcel.readString()!!] = parcel.readInt()
                    map
                }
            )
        }

        override fun newArray(size: Int): Array<HistoryOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryOrder> = Creator()
    }

}
