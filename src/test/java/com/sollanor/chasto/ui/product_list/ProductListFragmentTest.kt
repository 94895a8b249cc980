/*
 * Tests the product list three ways: a category list that sorts by price and switches to one
 * column, a search list whose filter button first asks for a subcategory, and the page counting
 * and pagination listener on a hand-built RecyclerView. The screen tests read rows through
 * screenTexts and find dialogs and fragments with top. The pagination test steers the listener
 * through three local flags it reads, changing them between layouts.
 */
package com.sollanor.chasto.ui.product_list

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.product_list.ProductListFragment.ProductListType
import com.sollanor.chasto.ui.product_list.action_ui.ChooseSubCategoryDialog
import com.sollanor.chasto.ui.product_list.action_ui.SortProductDialog
import com.sollanor.chasto.ui.products_filter.ProductsFilterFragment
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a phone tall enough that a result page's rows are all on screen
@Config(qualifiers = "w400dp-h900dp")
class ProductListFragmentTest {

    // The preference store is one instance for the whole JVM: the next test starts as a guest again.
    @After
    fun signOut() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
    }

    /**
     * Waits until the top-most fragment is a T; the reified type makes the as? check real.
     */
    private inline fun <reified T> top(activity: FragmentActivity): T =
        AppDriver.waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? T }

    /**
     * The texts of the rows currently drawn in the list, not of every item in the adapter.
     */
    private fun texts(fragment: ProductListFragment) = AppDriver.screenTexts(fragment.requireView().findViewById(R.id.rvProductsList))

    /** Waits until the list's first product is [title]. */
    private fun firstProduct(fragment: ProductListFragment, title: String) =
        AppDriver.waitFor { texts(fragment).firstOrNull { it.startsWith("Смартфон") || it.startsWith("Навушники") }?.takeIf { it == title } }

    /**
     * Searches only attached rows, waits until one contains text and taps it; a text off screen is
     * never found.
     */
    private fun clickRow(list: RecyclerView, text: String) = AppDriver.waitFor {
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppDriver.screenTexts(it) }
    }.performClick()

    // A category's list: newest first, the info banner on top and the "not found" row at the end; sort by price, one column.
    @Test
    fun categoryListSortsByPriceAndSwitchesToOneColumn() {
        AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110061")
        val main = AppDriver.launch().get()
        // A category list for category 1 with no query.
        Utils().addFragmentSecond(ProductListFragment.newInstance(ProductListType.PRODUCTS, "", 1, "Смартфони"), main)
        val list = top<ProductListFragment>(main)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvProductsList)
        // Only texts starting with Смартфон or Навушники count as products, skipping banners and
        // other labels; if the first one is a different product, the wait goes on.
        firstProduct(list, "Смартфон Vesta S21 256GB Сріблястий")
        // The info banner is the first row.
        assertTrue(rows.getChildAt(0).findViewById<View>(R.id.clInfo) != null)
        // The last position is the "not found" row.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        AppDriver.waitFor { rows.findViewById<View>(R.id.btnDontSearch)?.takeIf { it.isShown } }

        list.requireView().findViewById<View>(R.id.llSort).performClick()
        val sort = top<SortProductDialog>(main)
        clickRow(sort.requireView().findViewById(R.id.rvData), main.getString(R.string.cheap))
        rows.scrollToPosition(0)
        // Scrolled back to the top, the cheapest phone must come first and the sort label must say
        // increasing price.
        firstProduct(list, "Смартфон Lumo Nova 8 128GB Білий")
        assertEquals(main.getString(R.string.increase_price), list.requireView().findViewById<TextView>(R.id.tvSort).text)

        list.binding.icTitle.tvRight.performClick()
        // tvRight in the title bar switches the grid to a single span.
        AppDriver.waitFor { rows.takeIf { it.isShown && (it.layoutManager as GridLayoutManager).spanCount == 1 } }
        assertTrue(AppDriver.screenTexts(rows).contains("Смартфон Lumo Nova 8 128GB Білий"))
    }

    // Without a category the filter button asks for a subcategory first; the search then narrows to it, keeping the query.
    @Test
    fun searchListChoosesASubcategoryBeforeTheFilters() {
        val main = AppDriver.launch().get()
        Utils().addFragmentSecond(ProductListFragment.newInstance(ProductListType.PRODUCTS_BY_SEARCH, "orion", null, "Результати"), main)
        val list = top<ProductListFragment>(main)
        // The search for "orion" must return both a phone and earbuds before the filter is used.
        AppDriver.waitFor { texts(list).takeIf { "Навушники Orion Sound 700 Чорні" in it && "Смартфон Orion X5 128GB Чорний" in it } }

        // With no category, the filter button opens the subcategory chooser instead of the
        // filters.
        list.binding.btnFilter.performClick()
        val choose = top<ChooseSubCategoryDialog>(main)
        clickRow(choose.binding.rvData, "Навушники")
        AppDriver.waitFor { texts(list).takeIf { "Смартфон Orion X5 128GB Чорний" !in it && "Навушники Orion Sound 700 Чорні" in it } }
        // Choosing Навушники set category 2 and dropped the phone, yet the query is kept.
        assertEquals(2, list.categoryId)
        assertEquals("orion", list.query)

        list.binding.btnFilter.performClick()
        // Now that a category is set, the same button opens the filters.
        top<ProductsFilterFragment>(main)
    }

    // Pages of 50: the count rounds up, and the list asks for the next page only at the end of a full page,
    // not while a page is loading nor after the last one.
    @Test
    fun pagesOfFiftyLoadAtTheEndOfAFullPage() {
        // Page counts round up: 0 items give 0 pages, 1 and 50 give 1, 51 give 2.
        assertEquals(listOf(0, 1, 1, 2), listOf(0, 1, 50, 51).map { Utils().countNumberOfPages(it, 50) })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // loads counts calls to loadMoreItems; loading and last are what the listener's overrides
        // report.
        var loads = 0
        var loading = false
        var last = false
        val rows = RecyclerView(activity)
        val manager = LinearLayoutManager(activity)
        rows.layoutManager = manager
        rows.addOnScrollListener(object : PaginationListener(manager) {
            override fun loadMoreItems() { loads++ }
            override fun isLastPage() = last
            override fun isLoading() = loading
        })
        // Installs a fresh adapter with count rows of at least 100 px in a 500 by 1000 view, so
        // about ten fit, lays out, scrolls to the last row and lays out again; the second layout
        // applies the scroll, which is where the listener is called.
        fun show(count: Int) {
            rows.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(activity).apply { minimumHeight = 100 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
                override fun getItemCount() = count
            }
            rows.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 500, 1000)
            rows.scrollToPosition(count - 1)
            rows.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 500, 1000)
        }
        show(30)
        // 30 rows are less than a full page of 50, so no next page is asked for.
        assertEquals(0, loads)
        show(50)
        // At the end of a full page of 50 the listener asks once.
        assertEquals(1, loads)
        loading = true
        // While a page is loading, the end of a full page asks for nothing.
        show(50)
        loading = false
        last = true
        show(50)
        // After the last page no more loads happen: the count is still the one from the full page.
        assertEquals(1, loads)
    }
}
