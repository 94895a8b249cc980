/*
 * Seeds orders in several states through the API and opens each from the orders list to check what
 * its screen offers. A shop offer is moved to recommend and marked viewed, a product is set to
 * not_found, a third waits for delivery and is later cancelled on the mock server, and a completed
 * order already on the server is repeated and removed. The test uses the token the freshly
 * launched app stored after the store was cleared, and open is the only way into an order, relying
 * on the list having exactly four rows.
 */
package com.sollanor.chasto.ui.orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.FragmentOrderBinding
import com.sollanor.chasto.databinding.FragmentOrdersBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    @After
    fun closeHome() = AppDriver.close()

    private lateinit var token: String

    /**
     * Returns the raw reply text; callers parse it where they need JSON.
     */
    private fun call(path: String, body: String? = null, method: String = "POST"): String = AppDriver.call(token, path, body, method)

    /**
     * The item's current server state, read again on every call so waits can poll it.
     */
    private fun item(id: Int): JsonObject = JsonParser.parseString(call("/orders/basket-product/$id")).asJsonObject

    /**
     * Adds the product to the basket and returns the new basket item's id.
     */
    private fun add(basket: Int, product: Int) =
        JsonParser.parseString(call("/orders/basket-product", "{\"basket_id\":$basket,\"product_id\":$product}")).asJsonObject["id"].asInt

    /** Opens the order titled [title] from the orders list and returns its details. */
    private fun open(main: MainActivity, list: RecyclerView, title: String): FragmentOrderBinding {
        // Any other count keeps waiting, so the seeded orders must add up to four rows.
        val n = AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it == 4 } }
        // Re-reads the fragment manager each time it is called, so it sees dismissals and new
        // order views.
        fun opened() = main.supportFragmentManager.fragments.filterIsInstance<BasketProductViewFragment>()
        // the user closes the order shown before
        opened().forEach { it.dismiss() }
        // Waiting until none is left makes the lastOrNull below the order just tapped and not the
        // previous one.
        AppDriver.waitFor { opened().isEmpty().takeIf { it } }
        (0 until n).firstNotNullOf { i ->
            AppDriver.row(list, i)
                .takeIf { it.findViewById<TextView>(R.id.tv_product_name).text.startsWith(title) }
        }.performClick()
        // The bound details are returned for assertions while the fragment stays shown.
        return AppDriver.waitFor { opened().lastOrNull()?.view }.let { FragmentOrderBinding.bind(it) }
    }

    // The orders list opens each order: a visited offer asks "did you buy it", a product not found
    // offers similar ones, an order on its way names no cancellation until the manager cancels it,
    // the timeline's details show the whole history, a completed order can be repeated and removed.
    @Test
    fun ordersOpenWithTheirStatusActions() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
        val main = AppDriver.launch().get()
        // Both the stored token object and its string must be present after launch, or the !!
        // throws.
        token = SharedPrefManager.getInstance(main).token!!.token!!
        val basket = JsonParser.parseString(call("/orders/basket/current")).asJsonObject["id"].asInt
        val visited = add(basket, 12)
        call("/orders/search-in", "[{\"url\":\"${AppDriver.server.url()}/shops/domashnii-lad/product/12\",\"basket_product_id\":$visited}]")
        // The search must bring the item to recommend; its first offer is then marked viewed,
        // which is what leads to the "did you buy it" question.
        val offer = AppDriver.waitFor { item(visited).takeIf { it["status"].asString == "recommend" } }["search_outs"].asJsonArray[0].asJsonObject["id"].asInt
        call("/orders/search-out/$offer", "{\"status\":\"viewed\"}", "PUT")
        call("/orders/basket-product/${add(basket, 13)}", "{\"status\":\"not_found\"}", "PUT")
        val waiting = add(basket, 10)
        call("/orders/search-in", "[{\"url\":\"${AppDriver.server.url()}/shops/tekhnosvit/product/10\",\"basket_product_id\":$waiting}]")
        AppDriver.waitFor { item(waiting).takeIf { it["status"].asString == "delivery_wait" } }
        // The completed order is not created here: the first complete item the server lists is
        // used.
        val seeded = JsonParser.parseString(call("/orders/basket-product?statuses=complete")).asJsonObject["items"].asJsonArray[0].asJsonObject["id"].asInt

        // as the home's "orders" row does
        Utils().replaceFragment(OrdersFragment.newInstance(), main)
        val list = AppDriver.waitFor { (main.supportFragmentManager.fragments.last() as? OrdersFragment)?.view?.let { FragmentOrdersBinding.bind(it).rvOrders } }

        open(main, list, "Робот-пилосос")
        // The question names the shop of the viewed offer; closing it is expected to leave the
        // item complete on the server.
        AppDriver.waitFor { AppDriver.topWindow(main).takeIf { AppDriver.shown(main, "Ви купили товар у Домашній Лад") } }.findViewById<View>(R.id.btnClose).performClick()
        AppDriver.waitFor { item(visited).takeIf { it["status"].asString == "complete" } }

        val notFound = open(main, list, "Пилосос вертикальний")
        AppDriver.waitFor { notFound.rvSimilarProduct.adapter?.takeIf { it.itemCount > 0 } }
        assertEquals(View.VISIBLE, notFound.btnToSearch.visibility)

        // its offer's shipping and arrival dates are no cancel dates
        val onItsWay = open(main, list, "Кавоварка")
        // Waiting for the timeline first checks the cancel reason on a loaded order, not on a view
        // still in its initial state.
        AppDriver.waitFor { onItsWay.rvStatus.adapter }
        assertEquals(View.GONE, onItsWay.tvCancelReason.visibility)
        AppDriver.server.cancelByManager(waiting, "Магазин скасував замовлення")
        // Opening again dismisses the old view, so the new one reads the order after the manager's
        // cancellation.
        val cancelled = open(main, list, "Кавоварка")
        AppDriver.waitFor { cancelled.tvCancelReason.takeIf { it.isShown && it.text.startsWith("Скасовано менеджером") } }

        val done = open(main, list, "Навушники")
        // More than three history entries before expanding, and more than three drawn rows after
        // the details are opened.
        AppDriver.waitFor { done.rvStatus.adapter?.takeIf { it.itemCount > 3 } }
        done.llBtnDetail.performClick()
        AppDriver.waitFor { done.rvStatus.takeIf { it.isShown && it.childCount > 3 } }
        // the actions work once the order has loaded
        AppDriver.waitFor { done.btnRepeat.takeIf { it.isShown && it.hasOnClickListeners() } }.performClick()
        AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<ProductFragment>().firstOrNull() }
        done.btnRemove.performClick()
        AppDriver.waitFor { AppDriver.topWindow(main).findViewById<View>(R.id.btnConfirm)?.takeIf { AppDriver.shown(main, "Так") } }.performClick()
        // Removing is confirmed with "Так"; the order is gone once a lookup by its id counts zero.
        AppDriver.waitFor { JsonParser.parseString(call("/orders/basket-product?id=$seeded")).asJsonObject["total_count"].asInt.takeIf { it == 0 } }
    }
}
