/*
 * Parcels a combined search response: an optional ProductSearchModel and two optional subcategory
 * lists. writeToParcel writes three sections in a fixed order, each led by an int flag of 0 for
 * null. createFromParcel reads them back in that same order, so nested models and list elements
 * sit inline in one stream.
 */
package com.sollanor.chasto.api.models

import android.os.Parcel
import android.os.Parcelable
import helpers.ParcelHelper

data class SearchModel(
    var products: ProductSearchModel?,
    var subcategories: ArrayList<SubcategoriesSearch>?,
    var in_subcategories: ArrayList<InSubcategoriesSearch>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (products == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The product block is written inline after its flag, using ProductSearchModel's
                // own layout of items then total_count.
                products!!.writeToParcel(parcel, flags)
            }
            
            if (subcategories == null) {
                writeInt(0)
            } else {
                // As in ProductSearch, the reader expects a non-zero flag, then the list size,
                // then each element.
                ParcelHelper.iterateFlaggedList(parcel, 1, subcategories!!).forEach { item ->
                    (item as SubcategoriesSearch).writeToParcel(parcel, flags)
                }
            }
            
            if (in_subcategories == null) {
                writeInt(0)
            } else {
                ParcelHelper.iterateFlaggedList(parcel, 1, in_subcategories!!).forEach { item ->
                    (item as InSubcategoriesSearch).writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SearchModel> {
        override fun createFromParcel(p: Parcel): SearchModel {
            val products = if (p.readInt() == 0) {
                null
            } else {
                // This reads straight from the same parcel, so it consumes the nested items and
                // total_count before the subcategory flag is read.
                ProductSearchModel.CREATOR.createFromParcel(p)
            }
            
            val tmpSubcategories = p.readInt()
            val subcategories = if (tmpSubcategories == 0) {
                null
            } else {
                val size = p.readInt()
                ArrayList<SubcategoriesSearch>(size).also {
                    var count = 0
                    while (count != size) {
                        count = ParcelHelper.readInto(SubcategoriesSearch.CREATOR, p, it, count, 1)
                    }
                }
            }
            
            val tmpIn_subcategories = p.readInt()
            val in_subcategories = if (tmpIn_subcategories == 0) {
                null
            } else {
                val size = p.readInt()
                ArrayList<InSubcategoriesSearch>(size).also {
                    var count = 0
                    // A size of 0 skips the loop and leaves an empty list, which is distinct from
                    // null; null is marked by a 0 flag.
                    while (count != size) {
                        count = ParcelHelper.readInto(InSubcategoriesSearch.CREATOR, p, it, count, 1)
                    }
                }
            }
            
            return SearchModel(
                products,
                subcategories,
                in_subcategories
            )
        }

        override fun newArray(size: Int): Array<SearchModel?> = arrayOfNulls(size)
    }
}
