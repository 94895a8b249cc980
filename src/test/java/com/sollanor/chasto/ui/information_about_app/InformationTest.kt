package com.sollanor.chasto.ui.information_about_app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.AppDriver.row
import com.sollanor.chasto.AppDriver.top
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.help_desk.HelpDeskFragment
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.often_question.OftenQuestionFragment
import com.sollanor.chasto.ui.term_of_uses_or_policy.TermOfUsesOrPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InformationTest {
    // The menus keep one instance of each screen (utils/Constants): the home is closed so that the
    // next test can open them again.
    @After
    fun closeHome() = AppDriver.close()

    private fun text(f: Fragment, id: Int, part: String) =
        AppDriver.waitFor { f.view?.findViewById<TextView>(id)?.text?.toString()?.takeIf { part in it } }

    private fun started(main: MainActivity): Intent = AppDriver.waitFor { shadowOf(main).nextStartedActivity }

    // Menu → information: the FAQ with an answer, the help desk (its links: HelpDeskTest), the
    // privacy policy and the terms of use each with its own server text, the app's version, sharing
    // and the partner link.
    @Test
    fun informationRowsOpenTheirPages() {
        AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380501110033")
        val main = AppDriver.launch().get()
        main.findViewById<View>(R.id.ibMenu).performClick()
        row(top<MenuDialog>(main), R.id.rvMenuTop, 3).performClick()
        val info = top<InformationFragment>(main)

        row(info, R.id.rvDelivery, 1).performClick()
        val faq = top<OftenQuestionFragment>(main)
        row(faq, R.id.rvData, 0).performClick()
        text(faq, R.id.tvDescriptionInOften, "Додайте товар у кошик")
        faq.dismiss()

        row(info, R.id.rvDelivery, 2).performClick()
        top<HelpDeskFragment>(main).dismiss()

        row(info, R.id.rvDelivery, 4).performClick()
        val policy = top<TermOfUsesOrPolicy>(main)
        // the app shows it as plain text: the server sends no markup
        assertFalse("<" in text(policy, R.id.tv_faq, "Які дані ми збираємо"))
        policy.dismiss()
        row(info, R.id.rvDelivery, 5).performClick()
        val terms = top<TermOfUsesOrPolicy>(main)
        text(terms, R.id.tv_faq, "Загальні положення")
        terms.dismiss()

        assertTrue(row(info, R.id.rvDelivery, 6).findViewById<TextView>(R.id.textView).text.endsWith("1.0.44 (115)"))
        row(info, R.id.rvDelivery, 7).performClick()
        assertEquals(Intent.ACTION_CHOOSER, started(main).action)
        row(info, R.id.rvDelivery, 8).findViewById<View>(R.id.btnPartner).performClick()
        assertEquals("https://merchant.shop.example/", started(main).dataString)
    }
}
