package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import x5.b_2

@Parcelize
data class Agency(
    val id: Int,
    @b_2("is_private")
    val isPrivate: Boolean?,
    @b_2("by_courier")
    var byCourier: Boolean?,
    @b_2("is_active")
    val isActive: Boolean?,
    val title: String?,
    @b_2("logo_uri")
    val logoUri: String?,
    val terms: String?
): Parcelable {
    /**
     * Falls back to an empty string when title is null, so display text is never null.
     */
    override fun toString(): String {
        return title ?: ""
    }
}
