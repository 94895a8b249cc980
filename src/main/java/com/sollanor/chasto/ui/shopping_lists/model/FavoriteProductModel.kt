/*
 * Writes a favorite-product record into an Android Parcel and rebuilds it field by field. The
 * write order in writeToParcel must exactly match the read order in Creator.createFromParcel. Each
 * nullable list or nested object gets a 0/1 flag first, and each list also gets its size. The
 * reader uses the flag to decide whether to read a value and the size to know how many elements to
 * take. CREATOR exposes the reader to the Android framework.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.sollanor.chasto.api.models.PersonalInformation
import com.sollanor.chasto.api.models.Product

data class FavoriteProductModel(
    var product_id: Int,
    var user_id: Int,
    var collections_ids: ArrayList<Int>?,
    var created_at: String?,
    var user: PersonalInformation?,
    var product: Product?,
    var collections: ArrayList<CollectionModel>?
):Parcelable {
    /**
     * No-argument constructor that sets both ids to zero and every nullable field to null.
     */
    constructor() : this(0, 0, null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(product_id)
        parcel.writeInt(user_id)
        // Nullable values are written as a 0/1 presence flag followed by the value
        val collectionsIds = collections_ids
        if (collectionsIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader can preallocate and loop exactly
            // that many times. An empty list writes flag 1 and size 0, and it reads back as an
            // empty list rather than null.
            parcel.writeInt(collectionsIds.size)
            for (id in collectionsIds) {
                parcel.writeInt(id)
            }
        }
        // Parcel.writeString accepts null and readString returns it, so created_at needs no
        // separate presence flag.
        parcel.writeString(created_at)
        val currentUser = user
        if (currentUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentUser.writeToParcel(parcel, flags)
        }
        val currentProduct = product
        if (currentProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentProduct.writeToParcel(parcel, flags)
        }
        val currentCollections = collections
        if (currentCollections == null) {
            parcel.writeInt(0)
            // Returning here has the same effect as falling through, because collections is the
            // last field written.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(currentCollections.size)
        for (collection in currentCollections) {
            collection.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FavoriteProductModel> {
        override fun createFromParcel(parcel: Parcel): FavoriteProductModel {
            val productId = parcel.readInt()
            val userId = parcel.readInt()
            // Example: the list [4, 9] was written as 1, 2, 4, 9. Flag 1 selects this branch, size
            // 2 preallocates the list, and two readInt calls restore the ids.
            val collectionsIds: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) { add(parcel.readInt()) }
                }
            }
            val createdAt = parcel.readString()
            val user = if (parcel.readInt() == 0) null else PersonalInformation.CREATOR.createFromParcel(parcel)
            val product = if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
            val collections: ArrayList<CollectionModel>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<CollectionModel>(size).apply {
                    repeat(size) { add(parcelableCreator<CollectionModel>().createFromParcel(parcel)) }
                }
            }
            return FavoriteProductModel(productId, userId, collectionsIds, createdAt, user, product, collections)
        }

        override fun newArray(size: Int): Array<FavoriteProductModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteProductModel> = Creator()
    }
}
