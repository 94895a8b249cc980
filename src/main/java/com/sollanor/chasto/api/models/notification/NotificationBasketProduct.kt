/*
 * Holds one basket product entry from a notification, including an optional ProfileDelivery, and
 * parcels it in a fixed field order. Gson maps cancelReason and searchOutCount from the snake_case
 * keys named in their annotations. writeToParcel and the private constructor must stay in step:
 * the two nullable non-string fields each carry an int presence flag, and the delivery body is
 * handled by ProfileDelivery's own writeToParcel and CREATOR.
 */
package com.sollanor.chasto.api.models.notification

import android.os.Parcel
import android.os.Parcelable
import com.sollanor.chasto.api.models.delivery.ProfileDelivery
import com.google.gson.annotations.SerializedName

data class NotificationBasketProduct(
    var uid: String?,
    var status: String?,
    var quantity: Int,
    @field:SerializedName("cancel_reason") val cancelReason: String?,
    var delivery: ProfileDelivery?,
    var price: Float,
    @field:SerializedName("search_out_count") var searchOutCount: Int?
): Parcelable {
    /**
     * Example: a null searchOutCount leaves only a 0 flag, so the last argument's condition is
     * false and no second int is read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProfileDelivery.CREATOR.createFromParcel(parcel),
        parcel.readFloat(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(status)
        parcel.writeInt(quantity)
        parcel.writeString(cancelReason)
        // Nullable values are preceded by a presence flag (0 = null).
        val delivery = delivery
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        parcel.writeFloat(price)
        val searchOutCount = searchOutCount
        if (searchOutCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searchOutCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationBasketProduct> {
        override fun createFromParcel(parcel: Parcel): NotificationBasketProduct {
            return NotificationBasketProduct(parcel)
        }

        override fun newArray(size: Int): Array<NotificationBasketProduct?> {
            return arrayOfNulls(size)
        }
    }
}
