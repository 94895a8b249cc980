/*
 * Holds an agency id and an optional list of type ids, filled from JSON through Gson's serialized
 * names and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same order: the agency id, a 0/1 presence int, and then
 * the size and items when the list is present.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryOptionModel(
    @SerializedName("agency_id")
    val agencyId: Int,
    @SerializedName("types_ids")
    val typesIds: ArrayList<Int>?
) : Parcelable {
    override fun describeContents() = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryOptionModel> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(agencyId)
            if (typesIds == null) writeInt(0)
            else {
                // Presence marker, then the list size, then the items
                writeInt(1)
                writeInt(typesIds.size)
                // Each id is written as one int, so the list [3, 7] is written as 1, 2, 3, 7 after
                // the agency id.
                for (i in typesIds) writeInt(i)
            }
        }
    }

    class Creator : Parcelable.Creator<DeliveryOptionModel> {
        override fun createFromParcel(parcel: Parcel): DeliveryOptionModel {
            val agencyId = parcel.readInt()
            val typesIds: ArrayList<Int>?
            if (parcel.readInt() == 0) {
                typesIds = null
            } else {
                val size = parcel.readInt()
                typesIds = ArrayList(size)
                var index = 0
                while (index != size) {
                    typesIds.add(parcel.readInt())
                    index++
                }
            }
            return DeliveryOptionModel(agencyId, typesIds)
        }

        override fun newArray(size: Int): Array<DeliveryOptionModel?> = arrayOfNulls(size)
    }
}
