/*
 * Carries a collection title and user id; the empty constructor gives an empty title and id 0.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionModelRequest(
    var title: String,
    var user_id: Int) : Parcelable {
    constructor() : this("", 0)
}
