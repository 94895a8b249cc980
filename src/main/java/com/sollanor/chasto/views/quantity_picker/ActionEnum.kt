package com.sollanor.chasto.views.quantity_picker

/** The step a QuantityPicker button asks for. */
enum class ActionEnum {
    INCREMENT,
    DECREMENT
}
