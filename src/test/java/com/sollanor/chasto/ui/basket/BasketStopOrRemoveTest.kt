/*
 * Tests BasketViewModel.stopBasketProduct on its own against a MockWebServer set as the backend
 * property. A complete item must be sent as a DELETE, and a searching one as a PUT whose body
 * holds cancel_by_user, both on /orders/basket-product/{id}. The shared BaseViewModel.api is
 * rebuilt before and after each test so it follows the property.
 */
package com.sollanor.chasto.ui.basket

import androidx.fragment.app.FragmentActivity
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.basket.model.BasketProduct
import com.sollanor.chasto.ui.basket.view_model.BasketViewModel
import com.sollanor.chasto.utils.Constants
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BasketStopOrRemoveTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        System.setProperty(Constants.BACKEND_PROPERTY, server.url("/").toString())
        // The shared Api may have been built before the property was set.
        BaseViewModel.api = NetworkService("https://api.service.example").retrofitService()
    }

    @After
    fun stop() {
        // The property is cleared before the rebuild so the new Api stops pointing at this server,
        // which shuts down next.
        System.clearProperty(Constants.BACKEND_PROPERTY)
        BaseViewModel.api = NetworkService("https://api.service.example").retrofitService()
        server.shutdown()
    }

    /**
     * Builds an item with the given id and status; every other constructor argument is a fixed
     * value or null.
     */
    private fun product(id: Int, status: String) = BasketProduct(
        id, status, 1, 10, 1, null, null, null, null, null, null, null, null, null, null, null
    )

    // A basket item in a final status is deleted; one still searching is stopped (cancel_by_user).
    @Test
    fun finalStatusIsRemovedAndActiveOneIsStopped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val model = BasketViewModel()
        // Replies are served in order: an empty 200 for the DELETE, then a 200 with an empty JSON
        // object for the PUT.
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setResponseCode(200).setBody("{}"))

        model.stopBasketProduct(activity, product(7, "complete"))
        val removal = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("DELETE", removal.method)
        assertEquals("/orders/basket-product/7", removal.path)

        model.stopBasketProduct(activity, product(8, "search"))
        val stop = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("PUT", stop.method)
        assertEquals("/orders/basket-product/8", stop.path)
        assertTrue(stop.body.readUtf8().contains("cancel_by_user"))
    }
}
