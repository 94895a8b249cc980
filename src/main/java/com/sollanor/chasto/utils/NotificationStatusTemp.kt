/*
 * Holds a status string with title and optional description resource ids.
 */
package com.sollanor.chasto.utils

data class NotificationStatusTemp(
    var status: String,
    var title: Int,
    var description: Int?
)
