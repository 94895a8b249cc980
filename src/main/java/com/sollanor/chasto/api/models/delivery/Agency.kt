/*
 * Holds one delivery agency read from JSON by Gson, with snake_case keys mapped to properties by
 * SerializedName; Parcelize lets it be passed in Android bundles.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Agency(
    val id: Int,
    @SerializedName("is_private")
    val isPrivate: Boolean?,
    @SerializedName("by_courier")
    var byCourier: Boolean?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    val title: String?,
    @SerializedName("logo_uri")
    val logoUri: String?,
    val terms: String?
): Parcelable {
    /**
     * Returns the title, or an empty string when the title is null.
     */
    override fun toString(): String {
        return title ?: ""
    }
}
