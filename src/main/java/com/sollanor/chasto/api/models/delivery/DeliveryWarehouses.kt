/*
 * Pairs a list of Warehouse items with a nullable total_count, read by Gson.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DeliveryWarehouses(
    var items:ArrayList<Warehouse>,
    @SerializedName("total_count")
    var totalCount: Int?
): Parcelable
