/*
 * Tests the child filter view model's list building (popular values first, then alphabetical
 * groups) and its per-attribute toggle of a selected value.
 */
package com.sollanor.chasto.ui.products_filter_child

import com.sollanor.chasto.api.models.Attribute
import com.sollanor.chasto.api.models.AttributeValues
import com.sollanor.chasto.ui.products_filter_child.view_model.ProductsFilterChildViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterValuesTest {

    // The 7 most popular values come first, the rest under letter headers; a tap toggles a value.
    @Test
    fun popularValuesThenLetterGroupsAndTapTogglesAValue() {
        val model = ProductsFilterChildViewModel()
        // The first seven values get counts from 10 to 16 in name order; Kiwi and Lime get 1.
        val values = arrayListOf("Apple", "Avocado", "Banana", "Cherry", "Date", "Fig", "Grape", "Kiwi", "Lime")
            .mapIndexed { i, name -> AttributeValues(i, name, if (i < 7) 10 + i else 1, null) }

        val list = model.addAlphabets(model.sortList(ArrayList(values)))

        // sortList orders by count descending, so Grape (16) leads and Apple (10) closes the
        // popular part. addAlphabets then puts the header K before Kiwi and L before Lime.
        assertEquals(listOf("Grape", "Fig", "Date", "Cherry", "Banana", "Avocado", "Apple", "K", "Kiwi", "L", "Lime"), list.map { it.value })
        // After the seven popular rows, headers carry type 1 and values type 2.
        assertEquals(listOf(1, 2, 1, 2), list.drop(7).map { it.type })

        val colour = Attribute(5, "Колір")
        // A first save stores value id 0 under attribute id 5. A second save of the same value
        // removes it, and the now-empty key goes with it.
        model.saveActiveFacetChildren(colour, values[0])
        assertEquals(listOf(0), model.localFiltersValue[5]?.map { it.id })
        model.saveActiveFacetChildren(colour, values[0])
        assertFalse(model.localFiltersValue.containsKey(5))
    }
}
