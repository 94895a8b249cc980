/*
 * Flattens a search-result product into an Android Parcel and rebuilds it: an id, a title, an
 * optional price, an optional score and an optional image list. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable number or list
 * is preceded by an int flag, where 0 means null.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import helpers.ParcelHelper

data class ProductSearch(
    var id: Int,
    var title: String?,
    var price: Float?,
    var score: Float?,
    var images: ArrayList<ImagesSearch>?
): Parcelable {

    /**
     * The no-argument form gives id 0 and leaves every other field null.
     */
    constructor() : this(
        0,
        null,
        null,
        null,
        null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(title)
            
            // price is a var, so it still needs !! after the null check. A price of 2.5 is written
            // as 1 then 2.5, while null is written as the single int 0.
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(price!!)
            }
            
            if (score == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(score!!)
            }
            
            if (images == null) {
                writeInt(0)
            } else {
                // The reader expects a non-zero flag, then the list size, then each image, so what
                // the helper writes here must line up with that.
                ParcelHelper.iterateFlaggedList(parcel, 1, images!!).forEach { item ->
                    (item as ImagesSearch).writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<ProductSearch> {
        override fun createFromParcel(p: Parcel): ProductSearch {
            val id = p.readInt()
            val tmpTitle = p.readString()
            
            val tmpPrice = p.readInt()
            // The float is read only when the flag is non-zero, mirroring the write side. Reading
            // it unconditionally would shift every later field.
            val price: Float? = if (tmpPrice == 0) null else p.readFloat()
            
            val tmpScore = p.readInt()
            val score: Float? = if (tmpScore == 0) null else p.readFloat()
            
            val tmpImages = p.readInt()
            val images = if (tmpImages == 0) {
                null
            } else {
                val size = p.readInt()
                ArrayList<ImagesSearch>(size).also {
                    var count = 0
                    // readInto returns the updated count, and the loop stops once that count
                    // equals the size, so a size of 0 reads no images.
                    while (count != size) {
                        count = ParcelHelper.readInto(ImagesSearch.CREATOR, p, it, count, 1)
                    }
                }
            }
            
            return ProductSearch(
                id,
                tmpTitle,
                price,
                score,
                images
            )
        }

        override fun newArray(size: Int): Array<ProductSearch?> = arrayOfNulls(size)
    }
}
