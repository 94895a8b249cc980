package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import x5.b_2

/**
 * Unlike the city and warehouse lists, totalCount here is non-null.
 */
@Parcelize
data class DeliveryAgencies(
    var items:ArrayList<Agency>,
    @b_2("total_count")
    var totalCount: Int
): Parcelable
