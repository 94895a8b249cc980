/*
 * Marks an event as loading, succeeded or failed; MainActivity branches on it.
 */
package com.sollanor.chasto.api.models

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
