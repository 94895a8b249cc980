/*
 * Holds one city read from JSON by Gson and made parcelable; toString builds a one-line address
 * label from its fields.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class City(
    val id: Int,
    @SerializedName("is_active")
    val isActive: Boolean,
    val title: String?,
    val district: String?,
    val region: String?,
    val hromada: String,
    val type: String?,
    @SerializedName("type_small")
    val typeSmall: String?,
): Parcelable {
    override fun toString(): String {
        // Example: typeSmall null, type "село", title "A", district "B", region "C" gives "село A,
        // B район, C область"; hromada is never included.
        return "${typeSmall ?: type ?: ""} ${title ?: ""}, ${district ?: ""} район, ${region ?: ""} область"
    }
}
