/*
 * A plain data holder of two strings and a flag, with no Parcel support.
 */
package com.sollanor.chasto.api.models.product

data class SortProduct(
    var title: String,
    var type: String,
    var isCurrentType: Boolean,

    )
