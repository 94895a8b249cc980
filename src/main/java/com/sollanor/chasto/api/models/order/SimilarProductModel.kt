/*
 * Pairs a product with a similar product and moves both through a Parcel. writeToParcel writes
 * similar_id, product_id, product, then similar. createFromParcel reads them back in exactly that
 * order and passes each Product to Product's own parcel methods. Swapping any step would misalign
 * every later read.
 */
package com.sollanor.chasto.api.models.order

import android.os.Parcel
import android.os.Parcelable
import com.sollanor.chasto.api.models.Product

data class SimilarProductModel(
    val similar_id: Int,
    val product_id: Int,
    val product: Product,
    val similar: Product,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SimilarProductModel> {
        override fun createFromParcel(parcel: Parcel) = SimilarProductModel(
            similar_id = parcel.readInt(),
            product_id = parcel.readInt(),
            product = Product.CREATOR.createFromParcel(parcel),
            similar = Product.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<SimilarProductModel?> = arrayOfNulls(size)
    }

    override fun toString() = "SimilarProductModel(similar_id=$similar_id, product_id=$product_id, product=$product, similar=$similar)"
    /**
     * Equality compares all four constructor values, which keeps it consistent with hashCode
     * below.
     */
    override fun equals(other: Any?) = when (other) {
        is SimilarProductModel -> similar_id == other.similar_id &&
            product_id == other.product_id &&
            product == other.product &&
            similar == other.similar

        else -> false
    }

    override fun hashCode(): Int {
        // The fields are folded in with multiplier 31: for ids 2 and 3 the running value is 31*2+3
        // = 65 before the two product hashes are mixed in.
        var result = similar_id
        result = 31 * result + product_id
        result = 31 * result + product.hashCode()
        result = 31 * result + similar.hashCode()
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(similar_id)
        writeInt(product_id)
        product.writeToParcel(this, flags)
        similar.writeToParcel(this, flags)
    }
}
