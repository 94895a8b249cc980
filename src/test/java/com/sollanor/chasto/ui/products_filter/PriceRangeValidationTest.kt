/*
 * Exercises the view model's min and max price checks against a loaded default range of 100 to
 * 500, calling them in an order where each bound depends on the other.
 */
package com.sollanor.chasto.ui.products_filter

import com.sollanor.chasto.api.models.RangePriceDefaultModel
import com.sollanor.chasto.ui.products_filter.view_model.ProductsFilterViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceRangeValidationTest {

    // A typed bound outside the loaded range (or past the other bound) falls back to the default.
    @Test
    fun boundsOutsideTheRangeFallBackToTheDefault() {
        val model = ProductsFilterViewModel()
        model.defaultPrice = RangePriceDefaultModel(100f, 500f)

        // 50 is below the default minimum of 100, so min falls back to 100; 200 lies inside the
        // range and is kept.
        model.checkValidationRangeMin(50f)
        assertEquals(100f, model.rangePrice.min)
        model.checkValidationRangeMin(200f)
        assertEquals(200f, model.rangePrice.min)

        // 150 is under the current min of 200, so max falls back to 500. Later, 450 exceeds the
        // max of 400, so min resets to 100.
        model.checkValidationRangeMax(150f)
        assertEquals(500f, model.rangePrice.max)
        model.checkValidationRangeMax(400f)
        assertEquals(400f, model.rangePrice.max)
        model.checkValidationRangeMin(450f)
        assertEquals(100f, model.rangePrice.min)
    }
}
