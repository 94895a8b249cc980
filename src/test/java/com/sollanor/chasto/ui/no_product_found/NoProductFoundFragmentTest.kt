package com.sollanor.chasto.ui.no_product_found

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.product_list.ProductListFragment.ProductListType
import com.sollanor.chasto.utils.Utils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a phone tall enough that a result page's rows are all on screen
@Config(qualifiers = "w400dp-h900dp")
class NoProductFoundFragmentTest {

    // The preference store is one instance for the whole JVM: the next test starts as a guest again.
    @After
    fun signOut() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
    }

    // The "not found" row under a search opens the message sheet; five letters are too few to send, a longer
    // message goes to the shop, the sheet closes and the thanks show over the list.
    @Test
    fun messageAboutAMissingProductIsSent() {
        AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110063")
        val main = AppDriver.launch().get()
        Utils().addFragmentSecond(ProductListFragment.newInstance(ProductListType.PRODUCTS_BY_SEARCH, "кавоварка", null, "Результати"), main)
        val list = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? ProductListFragment }
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvProductsList)
        AppDriver.waitFor { rows.findViewById<View>(R.id.btnDontSearch)?.takeIf { it.isShown } }.performClick()

        val sheet = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? NoProductFoundFragment }
        val body = sheet.requireView().findViewById<EditText>(R.id.etBody)
        val send = sheet.requireView().findViewById<View>(R.id.btnSendEmail)
        body.setText("Турка")
        assertFalse(send.isEnabled)
        body.setText("Гейзерна кавоварка на 6 чашок")
        assertTrue(send.isEnabled)
        send.performClick()
        AppDriver.waitFor { sheet.takeIf { !it.isAdded } }
        AppDriver.waitFor { AppDriver.screenTexts(AppDriver.topWindow(main)).takeIf { main.getString(R.string.thank_you_for_the_message) in it } }
    }
}
