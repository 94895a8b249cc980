/*
 * Holds a status, a date and display flags, with the shop fields defaulting to false and null.
 */
package com.sollanor.chasto.api.models.order

import com.sollanor.chasto.api.models.History

data class ShowOrderStatus(
    var status: History?,
    var date: String,
    var isTitle: Boolean,
    var isShop: Boolean = false,
    var shopName: String? = null
)
