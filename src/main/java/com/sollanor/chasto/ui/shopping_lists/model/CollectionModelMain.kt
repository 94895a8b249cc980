/*
 * Pairs a list of CollectionModel items with a total count, and can be written to a Parcel.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionModelMain(
    var items: ArrayList<CollectionModel>,
    var total_count: Int
) : Parcelable
