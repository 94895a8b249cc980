/*
 * Pairs a search title with a clear-button visibility flag, hidden by default.
 */
package com.sollanor.chasto.api.models

data class SearchTitle(
    var title: String,
    var isVisibleClearButton: Boolean = false
)
