/*
 * Pairs a list of cities with total_count, which stays null when the key is absent.
 */
package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DeliveryCities(
    var items:ArrayList<City>,
    @SerializedName("total_count")
    var totalCount: Int?
): Parcelable
