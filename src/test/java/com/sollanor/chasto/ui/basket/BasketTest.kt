/*
 * Drives the basket screen end to end against AppDriver's replacement server. The basket helper
 * prepares data with the signed-in token: it finds the current basket, adds each product as an
 * item and posts one search-in per listed shop. The tests then launch the home, open the basket
 * sheet and find rows by title prefix. They check the effects of taps and swipes by reading each
 * item back from the server.
 */
package com.sollanor.chasto.ui.basket

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.order_confirm.OrderConfirmFragment
import com.sollanor.chasto.utils.SwipeRevealLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BasketTest {
    @After
    fun closeHome() = AppDriver.close()

    /**
     * Set by basket and used by every call, so each test must call basket first.
     */
    private lateinit var token: String

    /**
     * POST unless a method is given; the reply body is parsed as JSON.
     */
    private fun call(path: String, body: String? = null, method: String = "POST"): JsonElement =
        JsonParser.parseString(AppDriver.call(token, path, body, method))

    /**
     * Reads the first entry of the id-filtered item list.
     */
    private fun item(id: Int): JsonObject = call("/orders/basket-product?id=$id").asJsonObject["items"].asJsonArray[0].asJsonObject

    /** Signs in, puts the products in the basket and posts the offers [urls] for each; returns the items' ids. */
    private fun basket(phone: String, products: Map<Int, List<String>>): List<Int> {
        // the preference store outlives a test: start from an empty one
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
        token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), phone).token!!
        // The current basket's id, which every added item is attached to.
        val basket = call("/orders/basket/current").asJsonObject["id"].asInt
        // Returns the new item ids in the map's insertion order, which is why callers destructure
        // them in the order they listed the products.
        return products.map { (product, urls) ->
            val id = call("/orders/basket-product", "{\"basket_id\":$basket,\"product_id\":$product}").asJsonObject["id"].asInt
            // An empty shop list posts no search-in. For product 10 with shops tekhnosvit and
            // domashnii-lad, the array holds two objects whose urls end in
            // /shops/tekhnosvit/product/10 and /shops/domashnii-lad/product/10.
            if (urls.isNotEmpty()) call("/orders/search-in", urls.joinToString(",", "[", "]") {
                "{\"url\":\"${AppDriver.server.url()}/shops/$it/product/$product\",\"basket_product_id\":$id}"
            })
            id
        }
    }

    private fun openBasket(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.ibcBasket).performClick()
        // Takes the newest basket fragment and waits until its view holds the list.
        return AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull { it is BasketFragment }?.view?.findViewById<RecyclerView>(R.id.rv_basket) }
    }

    /**
     * Waits for at least one row, then returns the first one whose title starts with title;
     * firstNotNullOf throws if none matches.
     */
    private fun row(list: RecyclerView, title: String): View = AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }.let { n ->
        (0 until n).firstNotNullOf { i -> AppDriver.row(list, i).takeIf { it.findViewById<TextView>(R.id.tvTitle).text.startsWith(title) } }
    }

    // Items show their search state; an item's offers open; going to a shop's site marks that offer
    // viewed, a wrong offer is reported, and the shop that takes orders is confirmed.
    @Test
    fun itemsShowTheirStatusAndTheirOffersCanBeVisitedReportedAndConfirmed() {
        // Only the first id is kept: the product with two offers. The other product gets no
        // search-in.
        val (withOffers) = basket("+380501110017", mapOf(10 to listOf("tekhnosvit", "domashnii-lad"), 13 to listOf()))
        // The item with offers must reach delivery_wait on the server before the home opens.
        AppDriver.waitFor { item(withOffers).takeIf { it["status"].asString == "delivery_wait" } }
        val main = AppDriver.launch().get()
        val list = openBasket(main)

        assertEquals("Пошук пропозицій 0%", row(list, "Пилосос").findViewById<TextView>(R.id.btnConfirm).text)
        val row = row(list, "Кавоварка ріжкова")
        assertEquals("Оформити замовлення", row.findViewById<TextView>(R.id.btnConfirm).text)
        row.findViewById<View>(R.id.llAll).performClick()
        // Waits for the offers dialog on top with both offers listed.
        val offers = AppDriver.waitFor { (main.supportFragmentManager.fragments.last() as? DialogSearchOuts)?.view?.findViewById<RecyclerView>(R.id.rvSearchOuts)?.takeIf { it.adapter?.itemCount == 2 } }

        AppDriver.row(offers, 1).findViewById<View>(R.id.btnOpenSite).performClick()
        // Row 1 is the domashnii-lad offer, so its link is the one started.
        assertEquals(AppDriver.server.url() + "/shops/domashnii-lad/product/10", shadowOf(main).nextStartedActivity.dataString)
        // site is the offer the server now marks viewed; its id is checked below.
        val site = AppDriver.waitFor { item(withOffers)["search_outs"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["status"].asString == "viewed" } }
        // The report icon is awaited until shown, because it only appears after the visit.
        AppDriver.waitFor { AppDriver.row(offers, 1).findViewById<View>(R.id.ivNotValid).takeIf { it.isShown } }.performClick()
        AppDriver.waitFor { AppDriver.screenTexts(AppDriver.topWindow(main)).takeIf { "[Повідомити]" in it } }
        AppDriver.topWindow(main).findViewById<View>(R.id.btnClose).performClick()
        // After the report, the viewed offer's id must be gone from the item's search_outs.
        AppDriver.waitFor { item(withOffers)["search_outs"].asJsonArray.takeIf { outs -> outs.none { it.asJsonObject["id"] == site["id"] } } }

        AppDriver.row(offers, 0).findViewById<View>(R.id.btnConfirm).performClick()
        // the home opened the sheet of the order waiting for confirmation already: this is a second one
        AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<OrderConfirmFragment>().takeIf { it.size == 2 } }
    }

    // A swipe reveals "delete": the searching item is stopped, then removed. "Clear" stops the
    // searching items and removes the finished ones.
    @Test
    fun swipeRemovesAnItemAndClearEmptiesTheBasket() {
        // Three items with no offers: one to swipe, one left searching, and one made final below.
        val (swiped, searching, finished) = basket("+380501110018", mapOf(13 to listOf(), 11 to listOf(), 12 to listOf()))
        // Setting not_found on the server makes this item final, so clear should remove it rather
        // than stop it.
        call("/orders/basket-product/$finished", "{\"status\":\"not_found\"}", "PUT")
        val main = AppDriver.launch().get()
        val list = openBasket(main)
        val swipe = row(list, "Пилосос").findViewById<SwipeRevealLayout>(R.id.swipe_layout)
        val down = SystemClock.uptimeMillis()
        // A hand-built drag: down at x 300, then moves at 280, 240, 160, 60 and 20, 10 ms apart,
        // then up at 80 ms. In total the row moves 280 px left.
        for ((i, x) in listOf(300f, 280f, 240f, 160f, 60f, 20f).withIndex())
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, 20f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, 20f, 20f, 0))
        // the delete button works only once the swipe revealed it
        assertTrue(swipe.findViewById<View>(R.id.btnRemove).isEnabled)
        swipe.findViewById<View>(R.id.btnRemove).performClick()
        // total_count 0 means the swiped item no longer exists on the server.
        AppDriver.waitFor { call("/orders/basket-product?id=$swiped").asJsonObject["total_count"].asInt.takeIf { it == 0 } }

        main.supportFragmentManager.fragments.last { it is BasketFragment }.requireView().findViewById<View>(R.id.btnClear).performClick()
        // Waits for the top dialog's confirm button once the expected button text is on screen,
        // then presses it.
        AppDriver.waitFor { AppDriver.topWindow(main).findViewById<View>(R.id.btnConfirm)?.takeIf { AppDriver.shown(main, "Гаразд") } }.performClick()
        AppDriver.waitFor { item(searching).takeIf { it["status"].asString == "cancel_by_user" } }
        // The final item is removed outright rather than set to cancel_by_user.
        AppDriver.waitFor { call("/orders/basket-product?id=$finished").asJsonObject["total_count"].asInt.takeIf { it == 0 } }
    }
}
