/*
 * Pairs a response code with its parsed error body; either one may be null.
 */
package com.sollanor.chasto.ui

data class ErrorBackModel(
    var code: Int?,
    var error: ErrorResponse?
)
