package com.sollanor.chasto.ui.main

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.history_product.adapter.HistoryProductViewAdapter
import com.sollanor.chasto.ui.main.view_model.MainViewModel
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.notification.NotificationsFragment
import com.sollanor.chasto.ui.order_confirm.OrderConfirmFragment
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.shopping_lists.ShoppingListsFragment
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun closeHome() = AppDriver.close()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** A request to the server with the user's token, as the app's other screens send it. */
    private fun call(method: String, path: String, token: String, body: String? = null): JsonElement? =
        AppDriver.call(token, path, body, method).takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }

    /** Puts a product in the user's basket and marks the basket as not filling, as the product card does. */
    private fun addItem(token: String, product: Int): Int {
        val basket = call("GET", "/orders/basket/current", token)!!.asJsonObject["id"].asInt
        val item = call("POST", "/orders/basket-product", token, "{\"basket_id\":$basket,\"product_id\":$product}")!!.asJsonObject["id"].asInt
        call("PUT", "/orders/basket/$basket", token, "{\"filling\":false}")
        return item
    }

    /** Sends the item's offer (product 1 in a shop that confirms orders), as the order search does. */
    private fun searchIn(token: String, item: Int) = call(
        "POST", "/orders/search-in", token,
        "[{\"url\":\"${AppDriver.server.url()}/shops/tekhnosvit/product/1\",\"basket_product_id\":$item,\"sources\":[]}]"
    )

    private fun status(token: String, item: Int) = call("GET", "/orders/basket-product/$item", token)!!.asJsonObject["status"].asString

    /**
     * Pull to refresh: the spinner calls the home's listener when its animation ends, which needs the
     * drawing Robolectric does not do; the listener is called as the spinner would.
     */
    private fun pull(main: MainActivity) {
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun orders(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv_orders)

    // A stored login token is kept (the user's own order on the home); a stale one is replaced by a guest token.
    @Test
    fun launchUsesTheStoredTokenOrReplacesAStaleOne() {
        val token = AppDriver.signIn(context, "+380501110001").token!!
        addItem(token, 2)
        val main = AppDriver.launch().get()
        AppDriver.waitFor { orders(main).adapter?.takeIf { it.itemCount == 2 } }
        assertTrue(AppDriver.shown(main, "Orion X5 256GB"))
        assertEquals(token, SharedPrefManager.getInstance(context).token?.token)

        SharedPrefManager.getInstance(context).saveToken(ResponseLoginAccount("stale"))
        val guest = AppDriver.launch().get()
        AppDriver.waitFor { orders(guest).adapter?.takeIf { it.itemCount == 2 } }
        assertTrue(AppDriver.shown(guest, "Навушники"))
        assertNotEquals("stale", SharedPrefManager.getInstance(context).token?.token)
    }

    // Badges, the buttons and the bottom bar, pull to refresh.
    @Test
    fun homeShowsBadgesOpensItsScreensAndRefreshes() {
        val token = AppDriver.signIn(context, "+380501110002").token!!
        addItem(token, 2)
        val lost = addItem(token, 3)
        call("PUT", "/orders/basket-product/$lost", token, "{\"status\":\"not_found\"}")
        val main = AppDriver.launch().get()
        AppDriver.waitFor { main.findViewById<TextView>(R.id.tvNotificationCount).takeIf { it.isShown && it.text == "1" } }
        AppDriver.waitFor { main.findViewById<TextView>(R.id.tvBadgeCount).takeIf { it.isShown && it.text == "2" } }
        AppDriver.waitFor { orders(main).adapter?.takeIf { it.itemCount == 3 } }

        addItem(token, 4)
        pull(main)
        AppDriver.waitFor { orders(main).adapter?.takeIf { it.itemCount == 4 } }

        val opened = listOf(R.id.btn_search, R.id.ibNotifications, R.id.ibMenu, R.id.ibcSearch, R.id.ibcShoppingLists, R.id.ibcBasket).map {
            main.findViewById<View>(it).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.supportFragmentManager.fragments.last()::class
        }
        assertEquals(
            listOf(SearchFragment::class, NotificationsFragment::class, MenuDialog::class, SearchFragment::class,
                ShoppingListsFragment::class, BasketFragment::class), opened
        )
    }

    // An order waiting for confirmation opens its sheet once; today's orders are saved.
    @Test
    fun anOrderWaitingForConfirmationOpensItsSheetOnce() {
        val token = AppDriver.signIn(context, "+380501110003").token!!
        val item = addItem(token, 1)
        searchIn(token, item)
        AppDriver.waitFor { status(token, item).takeIf { it == "delivery_wait" } }
        val main = AppDriver.launch().get()
        val sheet = AppDriver.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<OrderConfirmFragment>().firstOrNull { it.basketProductId == item }
        }
        AppDriver.waitFor { SharedPrefManager.getInstance(context).getCountOrder()?.takeIf { it.map { o -> o.id } == listOf(item) } }

        sheet.dismiss()
        val model = ViewModelProvider(main)[MainViewModel::class.java]
        pull(main)
        AppDriver.waitFor { model.basketProductsWithStatus.value?.takeIf { it.status == Status.SUCCESS } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is OrderConfirmFragment })
    }

    // The web socket brings a new basket item (badge and open basket), search progress and the notification badge.
    @Test
    fun theWebSocketKeepsTheBasketAndBadgesCurrent() {
        val token = AppDriver.signIn(context, "+380501110004").token!!
        val main = AppDriver.launch().get()
        main.findViewById<View>(R.id.ibcBasket).performClick()
        val basket = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<BasketFragment>().firstOrNull() }
        val list = basket.requireView().findViewById<RecyclerView>(R.id.rv_basket)
        AppDriver.waitFor { list.adapter }

        val item = addItem(token, 1)
        AppDriver.waitFor { main.findViewById<TextView>(R.id.tvBadgeCount).takeIf { it.isShown && it.text == "1" } }
        AppDriver.waitFor { list.adapter?.takeIf { it.itemCount == 1 } }

        // A search_progress frame, handed to the app's socket listener on a thread of its own as OkHttp does.
        val socket = MainActivity::class.java.getDeclaredField("webSocket").apply { isAccessible = true }.get(main) as WebSocket
        val listener = socket.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(socket) as WebSocketListener
        val frame = "{\"update\":\"search_progress\",\"basket_product_id\":$item,\"status_text\":\"Пошук пропозицій 42%\"}"
        val threads = ArrayList<Thread>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { threads.add(Thread.currentThread()) }
        })
        Thread { listener.onMessage(socket, frame) }.apply { start(); join() }
        AppDriver.waitFor { AppDriver.screenTexts(list).firstOrNull { it.contains("42%") } }
        // the row is updated on the main thread, not during a layout pass of it
        assertEquals(setOf(Looper.getMainLooper().thread), threads.toSet())

        searchIn(token, item)
        AppDriver.waitFor { main.findViewById<TextView>(R.id.tvNotificationCount).takeIf { it.isShown && it.text == "1" } }
        AppDriver.waitFor { AppDriver.screenTexts(list).firstOrNull { it.contains("Оформити замовлення") } }
    }

    // Deleting a viewed product answers 204 with no body; that is a success and the home reloads.
    @Test
    fun aBodilessAnswerCountsAsSuccess() {
        val main = AppDriver.launch().get()
        val history = main.findViewById<RecyclerView>(R.id.rv_history_order)
        val adapter = AppDriver.waitFor { history.adapter as? HistoryProductViewAdapter }
        assertEquals(4, adapter.itemCount)
        adapter.listener.deleteItem(adapter.historyProduct[1])
        AppDriver.waitFor { history.adapter?.takeIf { it.itemCount == 3 } }
    }
}
