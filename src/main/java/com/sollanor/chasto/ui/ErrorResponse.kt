/*
 * Parcelable error body with text fields, a retry time string and a list of LocalError details.
 */
package com.sollanor.chasto.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorResponse(
    var error: String?,
    var message: String?,
    var retry_at: String?,
    var details: ArrayList<LocalError>?,
    val title: String?,
) : Parcelable
