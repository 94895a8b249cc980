package com.sollanor.chasto.utils

/**
 * Same as OrderStatusTemp without description. image has no default and must be passed.
 */
data class OrderStatusTempList(
    /**
     * Имя статуса заказа
     */
    var status: String,

    /**
     * Ресурс для имени статуса заказа
     */
    var title: Int,

    /**
     * Цвет фона для заказа
     */
    var colorBackground: String?,

    /**
     * Цвет текста
     */
    var colorText: String,

    /**
     * Изображение для заказа
     */
    var image: Int?
)
