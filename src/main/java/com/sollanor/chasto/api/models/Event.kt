/*
 * Wraps a result as a status with either data or an error; the factories keep success error-free,
 * error data-free, and loading empty.
 */
package com.sollanor.chasto.api.models

import com.sollanor.chasto.ui.ErrorBackModel

data class Event<out T>(val status: Status, val data: T?, val error: ErrorBackModel?) {
    companion object {
        fun <T> success(data: T?): Event<T> {
            return Event(Status.SUCCESS, data, null)
        }

        fun <T> error(error: com.sollanor.chasto.ui.ErrorBackModel?): Event<T> {
            return Event(Status.ERROR, null, error)
        }

        fun <T> loading(): Event<T> {
            return Event(Status.LOADING, null, null)
        }

    }

}
