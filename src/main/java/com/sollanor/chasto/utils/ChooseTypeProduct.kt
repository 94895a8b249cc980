package com.sollanor.chasto.utils

/**
 * Тип выбора для товара: quantity, delivery, attributes
 * */
enum class ChooseTypeProduct(var type: String) {
    /**
     * type is the lowercase form of the constant's name, for example QUANTITY -> "quantity".
     */
    QUANTITY("quantity"), DELIVERY("delivery"), ATTRIBUTES("attributes")
}
