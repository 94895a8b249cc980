package com.sollanor.chasto.services

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SendOrderServiceTest {
    @After
    fun closeHome() = AppDriver.close()


    /** Adds [productId] from its card, runs the SendOrderService the card starts, and returns the item once its search ended. */
    private fun search(productId: Int): JsonObject {
        // the preference store outlives a test: a fresh guest each time
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
        val main = AppDriver.launch().get()
        Utils().replaceFragment(ProductFragment.newInstance(productId, openType = "search"), main)
        // shown once the product loaded, labelled once the basket is known
        val card = AppDriver.waitFor { main.supportFragmentManager.fragments.last().view?.takeIf {
            it.findViewById<View>(R.id.btnConfirmOrder).isShown && it.findViewById<TextView>(R.id.tvBtnConfirmOrder).text.isNotBlank() } }
        card.findViewById<View>(R.id.btnConfirmOrder).performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = AppDriver.waitFor { shadowOf(app).nextStartedService }
        Robolectric.buildService(SendOrderService::class.java, intent).create().startCommand(0, 1)
        val token = SharedPrefManager.getInstance(main).token!!.token
        return AppDriver.waitFor {
            val body = AppDriver.call(token, "/orders/basket-product?view=basket")
            JsonParser.parseString(body).asJsonObject["items"].asJsonArray.map { it.asJsonObject }
                .firstOrNull { it["product_id"].asInt == productId && it["status"].asString in listOf("delivery_wait", "recommend", "not_found") }
        }
    }

    // The shops' search pages give offers; the server gets them as search-ins and the item waits for the user's confirmation.
    @Test
    fun offersFoundReachTheServerAndTheItemAwaitsConfirmation() {
        val item = search(10)
        assertEquals("delivery_wait", item["status"].asString)
        assertTrue(item["has_search_in"].asBoolean)
        val shops = item["search_outs"].asJsonArray.map { it.asJsonObject["search_in"].asJsonObject["url"].asString }
        assertTrue(shops.any { "/shops/tekhnosvit/product/10" in it })
    }

    // No shop carries the product: the item is marked not_found without any search-in.
    @Test
    fun nothingFoundMarksTheItemNotFound() {
        val item = search(13)
        assertEquals("not_found", item["status"].asString)
        assertTrue(!item["has_search_in"].asBoolean)
    }
}
