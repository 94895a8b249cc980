package com.sollanor.chasto.utils

/**
 * Временная модель статуса заказа
 */
data class OrderStatusTemp(
    /**
     * Имя статуса заказа
     */
    var status: String,

    /**
     * Ресурс для имени статуса заказа
     */
    var title: Int,

    /**
     * Ресурс для описания заказа
     */
    var description: Int,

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
    var image: Int? = null
)
