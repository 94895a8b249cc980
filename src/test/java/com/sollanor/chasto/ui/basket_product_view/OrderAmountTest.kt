/*
 * Checks setOrderAmountPrice. A unit price of 12.5 with quantity 3 must match
 * Utils().getPrice(37.5f), and a null price or a quantity of 0 both give the no-price text.
 */
package com.sollanor.chasto.ui.basket_product_view

import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderAmountTest {

    // The order card's payment block: unit price times quantity, or "no price".
    @Test
    fun totalIsPriceTimesQuantity() {
        val model = BasketProductViewModel()

        assertEquals(Utils().getPrice(37.5f), model.setOrderAmountPrice(12.5f, 3))
        assertEquals("Немає ціни", model.setOrderAmountPrice(null, 3))
        assertEquals("Немає ціни", model.setOrderAmountPrice(12.5f, 0))
    }
}
