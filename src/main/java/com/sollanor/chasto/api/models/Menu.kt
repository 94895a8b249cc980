/*
 * Bundles a menu entry: an Int title, an optional fragment and dialog, an Int type and a line flag
 * that defaults to true.
 */
package com.sollanor.chasto.api.models

import com.sollanor.chasto.ui.create_user.CreateUserFragment
import com.sollanor.chasto.views.CustomFragment

data class Menu(
    var title: Int,
    var fragment: CustomFragment?,
    var dialogFragment: CreateUserFragment?,
    var type: Int,
    var isVisibleLine: Boolean = true
)
