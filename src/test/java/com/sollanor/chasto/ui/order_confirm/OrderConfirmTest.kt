package com.sollanor.chasto.ui.order_confirm

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.FragmentConfirmOrderBinding
import com.sollanor.chasto.databinding.FragmentProfileDeliveryBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.profile_delivery.DeliveryProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class OrderConfirmTest {
    @After
    fun closeHome() = AppDriver.close()

    private lateinit var token: String

    private fun call(path: String, body: String? = null): JsonObject = JsonParser.parseString(AppDriver.call(token, path, body)).asJsonObject

    // One piece is under the app config's minimum order: the sheet says so and holds confirm back;
    // two pieces reach it, delivered by the profile of an agency the shop works with: the order is
    // confirmed and the after-confirm screen leads to the orders, even when the order's data comes
    // back to the closed sheet late.
    @Test
    fun quantityAndDeliveryProfileConfirmTheOrder() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
        token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110019").token!!
        // what the app's requests write to the log
        val log = ArrayList<String>()
        val requestLog = object : Handler() {
            override fun publish(record: LogRecord) { log.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        val okhttp = Logger.getLogger("okhttp3.OkHttpClient").apply { addHandler(requestLog) }
        val profile = call("/users/delivery", "{\"title\":\"Дім\",\"first_name\":\"Олена\",\"last_name\":\"Коваль\"," +
                "\"phone_number\":\"+380501110019\",\"agency_id\":1,\"city_id\":1,\"warehouse_id\":1}")["id"].asInt
        val basket = call("/orders/basket/current")["id"].asInt
        val id = call("/orders/basket-product", "{\"basket_id\":$basket,\"product_id\":7}")["id"].asInt
        AppDriver.call(token, "/orders/search-in", "[{\"url\":\"${AppDriver.server.url()}/shops/gadget-market/product/7\",\"basket_product_id\":$id}]")
        AppDriver.waitFor { call("/orders/basket-product/$id").takeIf { it["status"].asString == "delivery_wait" } }

        val main = AppDriver.launch().get()
        // the home opens the sheet of an order waiting for confirmation
        val sheetFragment = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<OrderConfirmFragment>().firstOrNull()?.takeIf { it.view != null } }
        val confirm = FragmentConfirmOrderBinding.bind(sheetFragment.requireView())
        AppDriver.waitFor { confirm.rvProfileAgencies.adapter?.takeIf { it.itemCount == 2 } }
        AppDriver.row(confirm.rvProfileAgencies, 0).performClick()
        val profiles = AppDriver.waitFor {
            (main.supportFragmentManager.fragments.last() as? DeliveryProfileFragment)?.view?.let { FragmentProfileDeliveryBinding.bind(it).rvDelivery }
                ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        (0 until profiles.adapter!!.itemCount).map { AppDriver.row(profiles, it).findViewById<View>(R.id.cl_item) }.first { it?.hasOnClickListeners() == true }.performClick()
        AppDriver.waitFor { confirm.tvMinOrderCost.takeIf { it.isShown } }
        assertEquals(main.getString(R.string.min_order_cost, 2000), confirm.tvMinOrderCost.text.toString())
        assertEquals(View.GONE, confirm.btnConfirm.visibility)
        confirm.quantityPicker.findViewById<View>(R.id.increment).performClick()
        assertFalse(confirm.clMinOrderCost.isShown)
        val sheetOrder = ViewModelProvider(sheetFragment)[BasketProductViewModel::class.java].order
        val loaded = sheetOrder.value!!
        AppDriver.waitFor { confirm.btnConfirm.takeIf { it.isShown } }.performClick()

        // (it asks for the notification permission on top of it)
        val after = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<OrderAfterConfirmFragment>().firstOrNull()?.view }
        // the refetch that the confirm's socket message starts answers after the sheet has closed
        sheetOrder.value = loaded
        ShadowLooper.idleMainLooper()
        after.findViewById<View>(R.id.btn_orders).performClick()
        AppDriver.waitFor { main.supportFragmentManager.fragments.last() as? OrdersFragment }
        val order = call("/orders/basket-product/$id")
        // the server moves a confirmed order on by itself (confirmed, preparing, sent ...)
        assertTrue(order["history"].asJsonArray.any { it.asJsonObject["status"].asString == "confirmed" })
        assertEquals(listOf("2", "$profile"), listOf(order["quantity"].asString, order["delivery_id"].asString))
        // the requests are logged, but not the token they carry
        okhttp.removeHandler(requestLog)
        assertTrue(log.isNotEmpty() && log.none { token in it })
    }
}
