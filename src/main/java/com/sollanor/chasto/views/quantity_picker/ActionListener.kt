package com.sollanor.chasto.views.quantity_picker

import android.view.View
import android.widget.TextView

class ActionListener(
    var layout: QuantityPicker,
    var display: TextView,
    var action: ActionEnum,
) : View.OnClickListener {

    override fun onClick(v: View) {

        // A display that is not a number is reset, and the step below still runs.
        try {
            //get the current number
            val currentValue: Int = Integer.parseInt(display.text.toString())

            //cancel this if the value is not allowed
            if (!layout.valueIsAllowed(currentValue))
                // A disallowed typed value is dropped without a refresh, and no step is taken.
                return

            // Store the typed value first so the step starts from it.
            layout.value = currentValue
        } catch (nfe: NumberFormatException) {
            //the TextView may contain text which cannot be parsed
            //  to an integer, thus refresh the display
            layout.refresh()
        }

        //do the requested action
        when (action) {
            ActionEnum.INCREMENT -> layout.increment()
            ActionEnum.DECREMENT -> layout.decrement()
            else -> {}
        }

    }
}
