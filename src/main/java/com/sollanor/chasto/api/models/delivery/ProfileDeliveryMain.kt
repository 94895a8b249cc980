/*
 * Wraps a list of ProfileDelivery items and a Gson-mapped total_count so they can pass through an
 * Android Parcel. CREATOR uses the secondary constructor, which reads back what writeToParcel
 * wrote: the item count, each item, then totalCount.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileDeliveryMain (
    var items: ArrayList<ProfileDelivery>,
    @SerializedName("total_count")
    var totalCount: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ProfileDelivery>(size).apply {
                // Each item reads its own fields from the shared parcel, so ProfileDelivery must
                // read exactly what its writeToParcel writes.
                repeat(size) { add(ProfileDelivery.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count first, then each item
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        // totalCount goes last, after all items, to match the constructor's read order.
        parcel.writeInt(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileDeliveryMain> {
        override fun createFromParcel(parcel: Parcel): ProfileDeliveryMain {
            return ProfileDeliveryMain(parcel)
        }

        override fun newArray(size: Int): Array<ProfileDeliveryMain?> {
            return arrayOfNulls(size)
        }
    }


}
