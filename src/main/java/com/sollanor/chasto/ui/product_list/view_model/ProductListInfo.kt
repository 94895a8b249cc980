/*
 * Holds one mutable display flag for the product list, defaulting to centered alignment.
 */
package com.sollanor.chasto.ui.product_list.view_model

data class ProductListInfo(
    var isAlignmentCenter: Boolean = true,
)
