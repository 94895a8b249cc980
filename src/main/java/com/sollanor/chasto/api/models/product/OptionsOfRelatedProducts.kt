/*
 * Pairs a required Product with a list of OptionalAttributes and writes both to a Parcel: first
 * the product inline, then a count, then each attribute through writeParcelable. The Parcel
 * constructor reads them in the same order, so the two must change together.
 */
package com.sollanor.chasto.api.models.product

import android.os.Parcel
import android.os.Parcelable
import com.sollanor.chasto.api.models.OptionalAttributes
import com.sollanor.chasto.api.models.Product

data class OptionsOfRelatedProducts(
    var product: Product,
    var result: ArrayList<OptionalAttributes>
):Parcelable{
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        Product.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            ArrayList<OptionalAttributes?>(size).apply {
                repeat(size) {
                    // readParcelable reads the class name that writeParcelable stored and loads
                    // that class through this class's loader.
                    add(parcel.readParcelable(OptionsOfRelatedProducts::class.java.classLoader))
                }
            } as ArrayList<OptionalAttributes>
        }
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written here, so the reader always calls Product's creator directly.
        product.writeToParcel(parcel, flags)
        parcel.writeInt(result.size)
        for (item in result) {
            parcel.writeParcelable(item, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionsOfRelatedProducts> {
        override fun createFromParcel(parcel: Parcel): OptionsOfRelatedProducts {
            return OptionsOfRelatedProducts(parcel)
        }

        override fun newArray(size: Int): Array<OptionsOfRelatedProducts?> {
            return arrayOfNulls(size)
        }
    }

}
