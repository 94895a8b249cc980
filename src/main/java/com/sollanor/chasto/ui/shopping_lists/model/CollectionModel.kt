/*
 * One collection record that can be written to a Parcel; the empty constructor fills zero ids, an
 * empty title and null dates and user.
 */
package com.sollanor.chasto.ui.shopping_lists.model

import android.os.Parcelable
import com.sollanor.chasto.api.models.PersonalInformation
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectionModel(
    var id: Int,
    var title: String,
    var user_id: Int,
    var create_at: String?,
    var update_at: String?,
    var user: PersonalInformation?,
    var favorites_count: Int
) : Parcelable {
    constructor() : this(0, "", 0, null, null, null, 0)
}
