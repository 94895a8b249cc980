/*
 * Holds a product id, a user id and an optional list of collection ids. It parcels them in that
 * order, and the list is written with a presence flag and a size prefix. Creator.createFromParcel
 * reads the values back in the same sequence.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteProductRequest(
    var product_id:Int,
    var user_id:Int,
    var collections_ids:ArrayList<Int>?,
): Parcelable {
    /**
     * No-argument constructor that sets both ids to zero and leaves the collection list null.
     */
    constructor() : this(0, 0, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(product_id)
        parcel.writeInt(user_id)
        // A 0/1 presence flag precedes the list
        val collectionsIds = collections_ids
        if (collectionsIds == null) {
            parcel.writeInt(0)
            // Nothing is written after the list, so a null list ends this object's data right
            // after the 0 flag.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(collectionsIds.size)
        for (id in collectionsIds) {
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FavoriteProductRequest> {
        override fun createFromParcel(parcel: Parcel): FavoriteProductRequest {
            val productId = parcel.readInt()
            val userId = parcel.readInt()
            // Example: null was written as a single 0 and reads back as null. An empty list was
            // written as 1, 0 and reads back as an empty list.
            val collectionsIds: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) { add(parcel.readInt()) }
                }
            }
            return FavoriteProductRequest(productId, userId, collectionsIds)
        }

        override fun newArray(size: Int): Array<FavoriteProductRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteProductRequest> = Creator()
    }
}
