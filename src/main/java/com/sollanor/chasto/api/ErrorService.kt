/*
 * Pairs a parsed error body, or null, with an HTTP status code.
 */
package com.sollanor.chasto.api

import com.sollanor.chasto.ui.ErrorResponse

data class ErrorService(
    val errorResponse: ErrorResponse?,
    var code: Int
)
