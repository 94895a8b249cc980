package com.sollanor.chasto.api.models

import x5.b_2

/**
 * Only update is non-nullable, and basketProductId alone is read-only.
 */
data class UpdateSocketModel(
    var update: String,
    var id: Int?,
    @b_2("basket_product_id") val basketProductId: Int?,
    @b_2("status_text") var statusText: String?
)
