package com.sollanor.chasto.api.models

/**
 * The reply of GET /setting/app-version: the lowest build the server still accepts.
 */
data class AppVersion(val android: Android) {
    data class Android(val critical: Int)
}
