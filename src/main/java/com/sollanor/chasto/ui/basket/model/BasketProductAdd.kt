/*
 * Carries a product id and an optional pre-search flag, which Gson maps from the JSON key
 * is_pre_search. It parcels the flag behind an int marker so a null value survives the round trip.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BasketProductAdd(
    var id: Int,
    @SerializedName("is_pre_search")
    var isPreSearch: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (isPreSearch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The stream is the id, then either 0 for null, or 1 followed by 1 or 0 for true or
            // false.
            parcel.writeInt(if (isPreSearch!!) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketProductAdd> {
        override fun createFromParcel(parcel: Parcel) = BasketProductAdd(
            id = parcel.readInt(),
            isPreSearch = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<BasketProductAdd>(size)
    }
}
