/*
 * Holds only a nullable creation timestamp string. It parcels that string with writeString, and
 * readString restores it, including null.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteProductResponse(
    var created_at:String?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_at)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FavoriteProductResponse> {
        /**
         * With a single field there is no presence flag or size prefix, only one string read in
         * the order it was written.
         */
        override fun createFromParcel(parcel: Parcel): FavoriteProductResponse = FavoriteProductResponse(parcel.readString())
        override fun newArray(size: Int): Array<FavoriteProductResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteProductResponse> = Creator()
    }
}
