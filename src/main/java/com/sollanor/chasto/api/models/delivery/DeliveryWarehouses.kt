package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import x5.b_2

/**
 * items and totalCount are vars; totalCount is nullable, unlike DeliveryAgencies.
 */
@Parcelize
data class DeliveryWarehouses(
    var items:ArrayList<Warehouse>,
    @b_2("total_count")
    var totalCount: Int?
): Parcelable
