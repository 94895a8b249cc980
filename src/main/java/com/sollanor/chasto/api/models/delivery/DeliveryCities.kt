package com.sollanor.chasto.api.models.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import x5.b_2

/**
 * totalCount is nullable, so callers must handle a missing count.
 */
@Parcelize
data class DeliveryCities(
    var items:ArrayList<City>,
    @b_2("total_count")
    var totalCount: Int?
): Parcelable
