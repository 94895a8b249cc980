/*
 * Drives the notifications screen against the app's server for a signed-in user. Two basket items
 * are created and each is set to not_found through the API, which is expected to leave two
 * notices; the screen is then opened from the home's bell button. Tapping one notice must open its
 * order and mark it checked on the server, and a hand-built swipe must reveal the delete button
 * that removes the other. Every API helper reads the token field, so it has to be set before the
 * first call.
 */
package com.sollanor.chasto.ui.notification

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.FragmentNotificationsBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @After
    fun closeHome() = AppDriver.close()

    /**
     * Set at the start of the test; call and notices fail with an uninitialised lateinit until
     * then.
     */
    private lateinit var token: String

    /**
     * Sends a POST unless told otherwise and parses the reply, which must be a JSON object, or the
     * cast throws.
     */
    private fun call(path: String, body: String? = null, method: String = "POST"): JsonObject =
        JsonParser.parseString(AppDriver.call(token, path, body, method)).asJsonObject

    /**
     * Only notices not yet deleted, as plain objects from the reply's items array.
     */
    private fun notices() = call("/users/notification?is_deleted=false")["items"].asJsonArray.map { it.asJsonObject }

    /**
     * Waits until the adapter has at least one item, takes that count once, then returns the first
     * row whose tv_product text starts with title; firstNotNullOf throws if no row matches.
     */
    private fun row(list: RecyclerView, title: String): View = AppDriver.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }.let { n ->
        (0 until n).firstNotNullOf { i ->
            AppDriver.row(list, i)
                .takeIf { it.findViewById<TextView>(R.id.tv_product).text.startsWith(title) }
        }
    }

    // The list shows the notices; opening one marks it read and opens its order; a swipe deletes one.
    @Test
    fun aNoticeOpensItsOrderAndASwipeDeletesOne() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
        token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110021").token!!
        val basket = call("/orders/basket/current")["id"].asInt
        // The inner call runs first: it adds product 13, then 11, to the basket, and the outer PUT
        // marks that new item not_found.
        for (product in listOf(13, 11)) call("/orders/basket-product/${call("/orders/basket-product", "{\"basket_id\":$basket,\"product_id\":$product}")["id"].asInt}", "{\"status\":\"not_found\"}", "PUT")
        // Sorting by body fixes which notice is which whatever order the server returns them in:
        // the second one is opened, the first is swiped away; fewer than two notices makes it[1]
        // throw.
        val (opened, swiped) = notices().sortedBy { it["body"].asString }.let { it[1] to it[0] }

        val main = AppDriver.launch().get()
        main.findViewById<View>(R.id.ibNotifications).performClick()
        val list = AppDriver.waitFor { (main.supportFragmentManager.fragments.last() as? NotificationsFragment)?.view?.let { FragmentNotificationsBinding.bind(it).rvNotifications } }

        row(list, "Пилосос").findViewById<View>(R.id.cl_item).performClick()
        // A notice's subj carries the order id, so the opened order view must show exactly that
        // order.
        AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<BasketProductViewFragment>().firstOrNull { it.idOrder == opened["subj"].asInt } }
        AppDriver.waitFor { notices().first { it["id"] == opened["id"] }["is_checked"].asBoolean.takeIf { it } }

        val swipe = row(list, "Кавоварка")
        val down = SystemClock.uptimeMillis()
        // One down at x=300 and moves 10 ms apart to x=20, all at y=20: a 280 px drag to the left.
        for ((i, x) in listOf(300f, 280f, 240f, 160f, 60f, 20f).withIndex())
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, 20f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, 20f, 20f, 0))
        // the delete button works only once the swipe revealed it
        assertTrue(swipe.findViewById<View>(R.id.ll_update).isEnabled)
        swipe.findViewById<View>(R.id.ll_update).performClick()
        AppDriver.waitFor { notices().takeIf { it.none { n -> n["id"] == swiped["id"] } } }
        // Only the opened notice is left, so marking it checked did not delete it.
        assertEquals(listOf(opened["id"]), notices().map { it["id"] })
    }
}
