/*
 * Runs the viewed-products history end to end against the test server through AppDriver. A
 * signed-in user views three products through direct server calls. The home's history row then
 * opens HistoryProductFragment, where one row is removed with its trash icon and the rest through
 * the confirmation dialog. Every wait is written as a block that returns null until the expected
 * state is reached, for example takeIf on the row count, because loading and deleting finish
 * asynchronously.
 */
package com.sollanor.chasto.ui.history_product

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.views.ASPopUpDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryProductFragmentTest {

    // The preference store is one instance for the whole JVM: the next test starts as a guest again.
    @After
    fun signOut() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
    }

    // The home's history title opens the whole history; the trash removes one product, "delete all" the rest.
    @Test
    fun historyListsViewedProductsAndDeletesOneThenAll() {
        val token = AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110064").token!!
        // The three product requests, sent with the user's token, build the history the screen
        // lists; ids 5, 10 and 3 match the three titles asserted below.
        listOf(5, 10, 3).forEach { AppDriver.call(token, "/products/product/$it") }
        val main = AppDriver.launch().get()
        val home = main.findViewById<RecyclerView>(R.id.rv_history_order)
        AppDriver.waitFor { home.getChildAt(0) }.performClick()
        val history = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? HistoryProductFragment }
        val rows = history.requireView().findViewById<RecyclerView>(R.id.rv_history_product)
        // Reads the titles of the rows attached to the RecyclerView rather than the adapter's
        // data, so only rows that have been laid out are counted.
        fun titles() = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        AppDriver.waitFor { titles().takeIf { it.size == 3 } }
        // The titles are compared as a set, so the test does not fix the order in which the
        // history lists them.
        assertEquals(setOf("Смартфон Lumo Nova 8 128GB Білий", "Кавоварка ріжкова Vesta Barista 15 бар", "Навушники Lumo Buds Pro Білі"), titles().toSet())

        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Кавоварка ріжкова Vesta Barista 15 бар" in AppDriver.screenTexts(it) }
            .findViewById<View>(R.id.ivTrash).performClick()
        AppDriver.waitFor { titles().takeIf { it.size == 2 } }
        val stored = AppDriver.call(token, "/products/view-history?limit=50")
        // Checks the server's stored history as well as the list: after the trash click, product 3
        // must still be stored and product 10 must be gone.
        assertTrue(stored.contains("\"product_id\":3") && !stored.contains("\"product_id\":10"))

        // tvRight asks to delete the whole history; it opens ASPopUpDialog instead of deleting at
        // once, so the confirm button must be pressed next.
        history.requireView().findViewById<View>(R.id.tvRight).performClick()
        val confirm = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? ASPopUpDialog }
        AppDriver.waitFor { confirm.dialog?.findViewById<View>(R.id.btnConfirm) }.performClick()
        // The empty-state text becoming shown means every remaining product was removed.
        AppDriver.waitFor { history.requireView().findViewById<View>(R.id.tv_history_empty).takeIf { it.isShown } }
    }
}
