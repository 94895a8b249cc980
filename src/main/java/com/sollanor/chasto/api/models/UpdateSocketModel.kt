/*
 * Gson maps basket_product_id and status_text onto camelCase fields; the other fields keep their
 * own names.
 */
package com.sollanor.chasto.api.models

import com.google.gson.annotations.SerializedName

data class UpdateSocketModel(
    var update: String,
    var id: Int?,
    @SerializedName("basket_product_id") val basketProductId: Int?,
    @SerializedName("status_text") var statusText: String?
)
