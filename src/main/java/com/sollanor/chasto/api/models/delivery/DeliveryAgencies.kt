/*
 * Pairs a list of agencies with the total_count the server reports, parsed by Gson.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DeliveryAgencies(
    var items:ArrayList<Agency>,
    @SerializedName("total_count")
    var totalCount: Int
): Parcelable
