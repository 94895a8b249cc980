/*
 * Checks the order-status tables without a server or a screen. Each of the 21 statuses is run
 * through both Utils template methods, for the order card and for list rows, and must come out
 * with some text. Each status except delivery_wait and recommend must appear in exactly one of the
 * three action lists in Constants, and every status that can be repeated must also be removable.
 */
package com.sollanor.chasto.ui.orders

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderStatusTablesTest {

    // Every status an order goes through has its title on the order card and in the lists, and,
    // besides the two the basket acts on, one action on the order card: stop, help desk or remove.
    @Test
    fun everyOrderStatusHasItsTitleAndOneAction() {
        // A bare activity is enough context for the views and resources the templates use.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val statuses = listOf(
            "wait_search_in", "search", "verify_search_out", "dialog", "delivery_wait", "recommend", "viewed", "not_found",
            "cancel_by_user", "cancel_by_manager", "cancel_by_seller", "confirm_timeout", "confirmed", "preparing_to_shipment",
            "ttn_wait", "sent", "in_transit", "arrived", "next_shop", "complete", "return"
        )
        for (status in statuses) {
            val card = TextView(activity)
            Utils().setStatusTemplate(card, status, ImageView(activity), activity)
            val row = TextView(activity)
            // The list template is handed the row's layout together with its second child, the
            // image.
            val layout = ConstraintLayout(activity).apply { addView(row); addView(ImageView(activity)) }
            Utils().setStatusTemplateList(row, status, layout.getChildAt(1) as ImageView, activity, layout)
            // The status is the failure message, so a failure names the status without a title.
            assertTrue(status, card.text.isNotBlank() && row.text.isNotBlank())
        }
        val actions = listOf(Constants.STATUS_STOP, Constants.STATUS_STOP_AFTER_CONFIRM, Constants.STATUS_REMOVE)
        // A count of 0 means the order card would offer no action, 2 means two competing ones;
        // delivery_wait and recommend are left out.
        for (status in statuses - listOf("delivery_wait", "recommend")) assertEquals(status, 1, actions.count { status in it })
        assertTrue(Constants.STATUS_REMOVE.containsAll(Constants.STATUS_REPEAT))
    }
}
