/*
 * Drives the real app screens for the product list, the filter and the colour value picker in
 * sequence. The test goes from the headphones list to the filter screen, then into the colour
 * values, and back. It checks the list, counters and badges after each confirm and after clear.
 * The helpers wait on the activity's top fragment and on attached RecyclerView rows, so the steps
 * must run in the order shown.
 */
package com.sollanor.chasto.ui.products_filter

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.product_list.ProductListFragment.ProductListType
import com.sollanor.chasto.ui.products_filter_child.ProductsFilterChildFragment
import com.sollanor.chasto.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a phone tall enough that a result page's rows are all on screen
@Config(qualifiers = "w400dp-h900dp")
class ProductsFilterFragmentTest {
    /**
     * Runs after each test so that the next launch starts afresh.
     */
    @After
    fun closeHome() = AppDriver.close()


    /**
     * reified makes the `as? T` cast a real type check, so waitFor keeps polling until the newest
     * fragment in the manager is of type T.
     */
    private inline fun <reified T> top(activity: FragmentActivity): T =
        AppDriver.waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? T }

    private fun row(list: RecyclerView, text: String): View = AppDriver.waitFor {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppDriver.screenTexts(it) }
    }

    /**
     * Keeps only texts that start with "Навушники ", so headers and prices are not counted as
     * products.
     */
    private fun products(list: ProductListFragment) =
        AppDriver.screenTexts(list.binding.rvProductsList).filter { it.startsWith("Навушники ") }

    // Headphones: the attributes are listed with the price range (a maximum under the minimum falls back to the
    // highest price); a colour's values come most popular first with their counts; confirm narrows the list,
    // clear widens it again.
    @Test
    fun colourFilterNarrowsTheListAndClearRestoresIt() {
        val main = AppDriver.launch().get()
        Utils().addFragmentSecond(ProductListFragment.newInstance(ProductListType.PRODUCTS, "", 2, "Навушники"), main)
        val list = top<ProductListFragment>(main)
        // The unfiltered category holds three headphones; the later clear step expects this same
        // count again.
        AppDriver.waitFor { products(list).takeIf { it.size == 3 } }

        list.binding.btnFilter.performClick()
        var filter = top<ProductsFilterFragment>(main)
        val attributes = filter.requireView().findViewById<RecyclerView>(R.id.rvStringFacets)
        // The row lookup waits until the attributes have loaded, and only then is the max price
        // field searched for inside the list.
        val maxPrice = row(attributes, "Колір").let { attributes.findViewById<EditText>(R.id.et_max_price) }
        assertEquals(listOf("Бренд", "Колір", "Тип"), AppDriver.screenTexts(attributes).filter { it in listOf("Бренд", "Колір", "Тип") })
        maxPrice.setText("100")
        maxPrice.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // A max of 100 lies under the minimum, so the field is reset to the highest price, 3999,
        // formatted by getPriceRange.
        assertEquals(Utils().getPriceRange(3999f), maxPrice.text.toString())

        row(attributes, "Колір").performClick()
        val child = top<ProductsFilterChildFragment>(main)
        val values = child.requireView().findViewById<RecyclerView>(R.id.rvStringFacets)
        row(values, "Білий")
        // Values are ordered by count, and each value is followed by its count: two black items
        // come before one white item.
        assertEquals(listOf("Чорний", "2", "Білий", "1"), AppDriver.screenTexts(values))
        row(values, "Чорний").performClick()
        child.btnConfirmFacetFilter!!.performClick()
        // The filter screen's counter shows 1 once a single colour value has been confirmed.
        AppDriver.waitFor { filter.requireView().findViewById<TextView>(R.id.tvOrderCountRight).takeIf { it.isShown && it.text == "1" } }
        filter.btnConfirmFacetFilter!!.performClick()
        // Confirming on the filter screen narrows the list to the two black headphones, and the
        // list's badge counts one active filter.
        AppDriver.waitFor { products(list).takeIf { it == listOf("Навушники Vesta Air Lite Чорні", "Навушники Orion Sound 700 Чорні") } }
        assertEquals("1", list.binding.ivBadge.text)

        list.binding.btnFilter.performClick()
        filter = top<ProductsFilterFragment>(main)
        filter.requireView().findViewById<View>(R.id.tvClear).performClick()
        // Clear hides the counter; the following confirm restores all three products and hides the
        // list's filter counter.
        AppDriver.waitFor { filter.requireView().findViewById<View>(R.id.tvOrderCountRight).takeIf { !it.isShown } }
        filter.btnConfirmFacetFilter!!.performClick()
        AppDriver.waitFor { products(list).takeIf { it.size == 3 } }
        assertFalse(list.binding.llFilterCounter.isShown)
    }
}
