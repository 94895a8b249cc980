/*
 * Pairs optional departure and arrival strings with an optional list of DeliveryOptionModel,
 * filled from JSON by Gson and made Parcelable. Each nested option is written inline through its
 * own writeToParcel and read back through DeliveryOptionModel.CREATOR, so the nested layout must
 * match between the two classes. The order is the departure string, the arrival string, a 0/1
 * presence int, and then the size and the options.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DialogBasketProduct(
    @SerializedName("departure_at")
    val departureAt: String?,
    @SerializedName("arrival_at")
    val arrivalAt: String?,
    @SerializedName("delivery_options")
    val deliveryOptions: ArrayList<DeliveryOptionModel>?
) : Parcelable {

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DialogBasketProduct> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(departureAt)
            writeString(arrivalAt)
            if (deliveryOptions == null) writeInt(0)
            else {
                // Presence marker, then the list size, then the items
                writeInt(1)
                writeInt(deliveryOptions.size)
                // Options are written into the same parcel one after another with no marker per
                // item, so the count written above is the only thing that tells the reader where
                // the list ends.
                for (i in deliveryOptions) i.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<DialogBasketProduct> {
        override fun createFromParcel(parcel: Parcel): DialogBasketProduct {
            val departureAt = parcel.readString()
            val arrivalAt = parcel.readString()
            val deliveryOptions: ArrayList<DeliveryOptionModel>?
            if (parcel.readInt() == 0) {
                deliveryOptions = null
            } else {
                val size = parcel.readInt()
                deliveryOptions = ArrayList(size)
                var index = 0
                while (index != size) {
                    // This read consumes exactly the agency id, marker, size and ids that
                    // DeliveryOptionModel wrote, which leaves the parcel positioned at the next
                    // option.
                    deliveryOptions.add(DeliveryOptionModel.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            return DialogBasketProduct(departureAt, arrivalAt, deliveryOptions)
        }

        override fun newArray(size: Int): Array<DialogBasketProduct?> = arrayOfNulls(size)
    }
}
