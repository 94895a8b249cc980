/*
 * Records one viewed product as an id, a view-time string and an optional Product, written to a
 * Parcel in that order and read back by the Parcel constructor.
 */
package com.sollanor.chasto.api.models.product

import android.os.Parcel
import android.os.Parcelable
import com.sollanor.chasto.api.models.Product

data class HistoryProductModel(
    val product_id: Long,
    var view_at: String,
    var product: Product?
): Parcelable {
    /**
     * The no-argument form gives id 0, an empty time and no product.
     */
    constructor() : this(0, "", null){}
    constructor(parcel: Parcel) : this(

        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(product_id)
        parcel.writeString(view_at)
        // writeTypedObject writes 0 for null, or 1 followed by the product, which is the flag the
        // constructor checks before calling Product's creator.
        parcel.writeTypedObject(product,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryProductModel> {

        override fun createFromParcel(parcel: Parcel): HistoryProductModel {
            return HistoryProductModel(parcel)
        }

        override fun newArray(size: Int): Array<HistoryProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
