package com.sollanor.chasto.views.quantity_picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sollanor.chasto.databinding.ElementQuantityBinding

/**
 * The quantity of an order: − / value / + (element_quantity). It starts at 1 and never goes
 * below 1; each step tells the ValueChangedListener.
 */
class QuantityPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val MIN_VALUE = 1
    }

    private val binding = ElementQuantityBinding.inflate(LayoutInflater.from(context), this, true)
    private var valueChangedListener: ValueChangedListener? = null

    var value: Int = MIN_VALUE
        set(value) {
            field = value
            refresh()
        }

    init {
        binding.decrement.setOnClickListener(ActionListener(this, binding.display, ActionEnum.DECREMENT))
        binding.increment.setOnClickListener(ActionListener(this, binding.display, ActionEnum.INCREMENT))
        refresh()
    }

    fun setValueChangedListener(listener: ValueChangedListener) {
        valueChangedListener = listener
    }

    fun valueIsAllowed(value: Int): Boolean = value >= MIN_VALUE

    /** Shows the stored value, dropping whatever the display holds. */
    fun refresh() {
        binding.display.text = value.toString()
    }

    fun increment() = changeValueBy(1, ActionEnum.INCREMENT)

    fun decrement() = changeValueBy(-1, ActionEnum.DECREMENT)

    private fun changeValueBy(step: Int, action: ActionEnum) {
        val newValue = value + step
        // A step out of range (− at 1) changes nothing and tells nobody.
        if (!valueIsAllowed(newValue)) return
        value = newValue
        valueChangedListener?.valueChanged(newValue, action)
    }
}
