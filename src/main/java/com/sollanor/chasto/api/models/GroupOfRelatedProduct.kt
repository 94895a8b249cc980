package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The group a product belongs to; its description is shown as the product's last characteristic.
 */
data class GroupOfRelatedProduct(
    val description: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupOfRelatedProduct> {
        override fun createFromParcel(parcel: Parcel): GroupOfRelatedProduct {
            return GroupOfRelatedProduct(parcel.readString())
        }

        override fun newArray(size: Int): Array<GroupOfRelatedProduct?> {
            return arrayOfNulls(size)
        }
    }
}
