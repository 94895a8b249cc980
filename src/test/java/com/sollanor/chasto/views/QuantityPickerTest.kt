/*
 * Checks QuantityPicker's plus and minus buttons, starting from 1: the first minus neither changes
 * the value nor reports anything, two pluses give 2 and 3, and a minus gives 2. The listener, the
 * value and the displayed text then all agree at 2.
 */
package com.sollanor.chasto.views

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.databinding.ElementQuantityBinding
import com.sollanor.chasto.views.quantity_picker.ActionEnum
import com.sollanor.chasto.views.quantity_picker.QuantityPicker
import com.sollanor.chasto.views.quantity_picker.ValueChangedListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuantityPickerTest {

    @Test
    fun plusAndMinusStayAtOneOrAbove() {
        val picker = QuantityPicker(ApplicationProvider.getApplicationContext<Context>())
        val changes = ArrayList<Int>()
        picker.setValueChangedListener(object : ValueChangedListener {
            override fun valueChanged(value: Int, action: ActionEnum) {
                changes.add(value)
            }
        })
        // Binding child 0 gives typed access to the picker's increment and decrement buttons and
        // its display.
        val quantity = ElementQuantityBinding.bind(picker.getChildAt(0))

        quantity.decrement.performClick()
        quantity.increment.performClick()
        quantity.increment.performClick()
        quantity.decrement.performClick()
        assertEquals(listOf(2, 3, 2), changes)
        assertEquals(2, picker.value)
        assertEquals("2", quantity.display.text.toString())
    }
}
