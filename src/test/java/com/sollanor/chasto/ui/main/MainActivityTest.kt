/*
 * Checks the main screen as launched by AppDriver. The home fills its orders and history lists
 * from the guest's server data. A new intent carrying push extras opens the matching order view.
 * Each test closes the home afterwards, so the next launch starts fresh.
 */
package com.sollanor.chasto.ui.main

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun closeHome() = AppDriver.close()


    @Test
    fun splashHandsOverToTheHomeWithOrdersAndHistory() {
        val main = AppDriver.launch().get()
        val orders = main.findViewById<RecyclerView>(R.id.rv_orders)
        val history = main.findViewById<RecyclerView>(R.id.rv_history_order)
        // the guest's seeded order behind the title row, and its viewed products behind theirs
        AppDriver.waitFor { orders.adapter?.takeIf { it.itemCount == 2 } }
        // The history only needs more than one item, so the test does not depend on how many
        // products the guest has viewed.
        assertTrue(history.adapter!!.itemCount > 1)
        assertTrue(AppDriver.shown(main, "Навушники"))
    }

    @Test
    fun aPushIntentOpensItsOrder() {
        val controller = AppDriver.launch()
        val main = controller.get()
        // Both extras are strings; the wait below expects subj's 77 to appear as the integer
        // idOrder of the opened view.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("subj", "77").putExtra("id", "5")
        // newIntent hands the intent to the activity that is already running, as a tapped
        // notification would while the app is open.
        controller.newIntent(intent)
        AppDriver.waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<BasketProductViewFragment>()
                .firstOrNull { it.idOrder == 77 }
        }
    }
}
