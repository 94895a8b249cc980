/*
 * Checks that openWazeMapWithCoordination starts an activity for the com.waze package with a
 * waze.com link. The link carries the given latitude and longitude, navigate=yes and zoom 17; the
 * label argument does not appear in it.
 */
package com.sollanor.chasto.ui.basket_product_view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouteTest {

    // "Route" → Waze: the warehouse coordinates go to the Waze app.
    @Test
    fun wazeGetsTheWarehouseCoordinates() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        BasketProductViewModel().openWazeMapWithCoordination(activity, "50.45", "30.52", "Відділення 1")
        // Idles the main looper so any start posted there has run before the check.
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.waze", intent.`package`)
        assertEquals("https://waze.com/ul?q=50.45,30.52&navigate=yes&zoom=17", intent.dataString)
    }
}
