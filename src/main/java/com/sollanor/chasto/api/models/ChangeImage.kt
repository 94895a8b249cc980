/*
 * Plain holder pairing a title with an action string; it is not Parcelable.
 */
package com.sollanor.chasto.api.models

data class ChangeImage(
    var title: String,
    var action: String
)
