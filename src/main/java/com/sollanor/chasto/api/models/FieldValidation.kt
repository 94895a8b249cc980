/*
 * Groups an input view with its clear icon and optional error view.
 */
package com.sollanor.chasto.api.models

import android.view.View
import android.widget.ImageView

data class FieldValidation(
    var clearView: ImageView,
    var fieldView: View,
    var errorText: View? = null
)
