package com.sollanor.chasto.views.quantity_picker

/** Told the new value of a QuantityPicker after each step. */
interface ValueChangedListener {
    fun valueChanged(value: Int, action: ActionEnum)
}
