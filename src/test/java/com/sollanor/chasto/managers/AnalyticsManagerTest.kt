package com.sollanor.chasto.managers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.amplitude.android.Amplitude
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.AppDriver.row
import com.sollanor.chasto.AppDriver.top
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.information_about_app.InformationFragment
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.term_of_uses_or_policy.TermOfUsesOrPolicy
import com.sollanor.chasto.views.CustomFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {
    // The menus keep one instance of each screen (utils/Constants): the home is closed so that the
    // next test can open them again.
    @After
    fun closeHome() = AppDriver.close()

    private fun logged(tag: String, vararg parts: String) =
        AppDriver.waitFor { ShadowLog.getLogsForTag(tag).firstOrNull { log -> parts.all { it in log.msg } } }

    /** The client a screen's events went to; the app flushes it only when the process ends. */
    private fun amplitudeOf(screen: CustomFragment): Amplitude {
        val manager = CustomFragment::class.java.getDeclaredField("analyticsManager").apply { isAccessible = true }.get(screen)
        return AnalyticsManager::class.java.getDeclaredField("amplitude").apply { isAccessible = true }.get(manager) as Amplitude
    }

    // Opening the privacy policy from the information menu sends "privacy_policy" to Firebase and
    // Amplitude; sharing the app sends "share_app" to Smartlook too, each with the user's id.
    @Test
    fun screenEventsReachTheAnalyticsServices() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppDriver.signIn(context, "+380501110044")
        val user = SharedPrefManager.getInstance(context).userId
        val main = AppDriver.launch().get()
        main.findViewById<View>(R.id.ibMenu).performClick()
        row(top<MenuDialog>(main), R.id.rvMenuTop, 3).performClick()
        val info = top<InformationFragment>(main)
        row(info, R.id.rvDelivery, 4).performClick()
        val policy = top<TermOfUsesOrPolicy>(main)
        logged("FirebaseAnalytics", "privacy_policy ", "chasto_screen=", "user_id=$user")
        amplitudeOf(policy).flush()
        logged("Amplitude", "privacy_policy user_id=$user")
        policy.dismiss()

        row(info, R.id.rvDelivery, 7).performClick()
        logged("Smartlook", "share_app identifier=$user")
    }
}
