package com.sollanor.chasto.utils

/**
 * Перечисление периодов с количеством дней в каждом
 */
enum class Date(var nameValue: String, var value: Int){
    /**
     * MONTH counts as a flat 30 days, so two months give 60.
     */
    MONTH("Месяцев", 30),
    WEEK("Недель", 7),
    DAY("Дней", 1)
}
