/*
 * Holds one basket line item as Gson maps it from JSON, with SerializedName linking snake_case
 * keys to the properties, and lets Android pass it between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in exactly the same order. Each
 * nullable non-string field is preceded by an int flag, 0 for null and 1 for present, and lists
 * also write their size before their elements. Nested Basket, Product, Images and SearchOut
 * objects are written and read in place within the same parcel stream, so any change to their
 * layout shifts every field read after them.
 */
package com.sollanor.chasto.ui.basket.model

import android.os.Parcel
import android.os.Parcelable
import com.sollanor.chasto.api.models.Images
import com.sollanor.chasto.api.models.Product
import com.sollanor.chasto.api.models.SearchOut
import com.google.gson.annotations.SerializedName

data class BasketProduct(
    var id: Int,
    var status: String?,
    @SerializedName("basket_id")
    var basketId: Int?,
    @SerializedName("product_id")
    var productId: Int,
    var quantity: Int?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    var basket: Basket?,
    var product: Product?,
    var images: List<Images>?,
    @SerializedName("has_search_in")
    var hasSearchIn: Boolean?,
    val price: Float?,
    @SerializedName("search_out_count")
    val searchOutCount: Int?,
    @SerializedName("status_text")
    var statusText: String?,
    @SerializedName("cancel_reason")
    var cancelReason: String?,
    @SerializedName("search_outs")
    var searchOuts: ArrayList<SearchOut>?
) : Parcelable {

    /**
     * Writes the fields in declaration order. Strings go straight through writeString because
     * Parcel records a null string itself and needs no flag. Nullable Ints, Floats, Booleans,
     * objects and lists get the 0/1 marker first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(status)
        if (basketId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(basketId!!.toInt())
        }
        parcel.writeInt(productId)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!.toInt())
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        if (basket == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            basket!!.writeToParcel(parcel, flags)
        }
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product!!.writeToParcel(parcel, flags)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so createFromParcel knows how many Images to read.
            // An empty list writes flag 1 and size 0, which reads back as an empty list rather
            // than null.
            parcel.writeInt(images!!.size)
            for (e in images!!) {
                e.writeToParcel(parcel, flags)
            }
        }
        if (hasSearchIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int. True becomes flag 1 then value 1, false becomes
            // flag 1 then value 0, and null is a single 0.
            parcel.writeInt(if (hasSearchIn!!) 1 else 0)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(price)
        }
        if (searchOutCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searchOutCount)
        }
        parcel.writeString(statusText)
        parcel.writeString(cancelReason)
        if (searchOuts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(searchOuts!!.size)
            for (e in searchOuts!!) {
                e.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BasketProduct> {
        /**
         * Reads in the same order as writeToParcel. In each null check the first readInt consumes
         * the presence flag, and only a nonzero flag triggers the second read for the value. For
         * basketId 42 the stream 1, 42 yields 42, while a stream starting with 0 yields null and
         * leaves the next int for productId.
         */
        override fun createFromParcel(parcel: Parcel) = BasketProduct(
            id = parcel.readInt(),
            status = parcel.readString(),
            basketId = if (parcel.readInt() == 0) null else parcel.readInt(),
            productId = parcel.readInt(),
            quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
            createdAt = parcel.readString(),
            updatedAt = parcel.readString(),
            basket = if (parcel.readInt() == 0) null else Basket.CREATOR.createFromParcel(parcel),
            product = if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
            images = if (parcel.readInt() == 0) null else {
                val length = parcel.readInt()
                val list = ArrayList<Images>(length)
                var i = 0
                // Reads exactly the count written by writeToParcel. A size of 0 skips the loop and
                // gives an empty list.
                while (i != length) {
                    list.add(Images.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            },
            hasSearchIn = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            price = if (parcel.readInt() == 0) null else parcel.readFloat(),
            searchOutCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            statusText = parcel.readString(),
            cancelReason = parcel.readString(),
            searchOuts = if (parcel.readInt() == 0) null else {
                val length = parcel.readInt()
                val list = ArrayList<SearchOut>(length)
                var i = 0
                // Same size-then-elements pattern as images. Each SearchOut consumes its own bytes
                // before the next is read.
                while (i != length) {
                    list.add(SearchOut.CREATOR.createFromParcel(parcel))
                    i++
                }
                list
            },
        )

        /**
         * Called by the framework to allocate typed arrays when unparcelling arrays of this class.
         * Every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<BasketProduct>(size)
    }
}
