/*
 * Tests phone login under Robolectric. A number is entered in CreateUserFragment, then
 * InputCodeFragment runs its countdown and resend link, an SMS is auto-filled through a broadcast,
 * and a 429 answer is handled according to its retry_at. The first two tests use the shared test
 * server through AppDriver. The third points the API at a MockWebServer that answers only 429 and
 * reconnects through AppDriver.connect() in finally. Each test starts as a guest. Whichever test
 * ran stores its controller, and that activity is destroyed afterwards.
 */
package com.sollanor.chasto.ui.input_code

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.FirebaseMessaging
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.api.models.Status as EventStatus
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.create_user.CreateUserFragment
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.Utils
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LoginByPhoneTest {

    private val phone = "+380507770001"
    /**
     * Nullable because one test builds a plain FragmentActivity and the others launch
     * MainActivity; close() tears down whichever was stored and does nothing if none was.
     */
    private var controller: ActivityController<*>? = null

    @Before
    fun guest() {
        // The preference store outlives each test, so a login left by an earlier test would skip
        // the login screen these tests depend on.
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
    }

    // The menu's screens are single instances (Constants.MENU_ITEMS_TOP): free them for the next test.
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    // Menu → "My orders" as a guest → the phone (the button wakes at ten digits) → a wrong code, then
    // the SMS autofill → token, profile and push token saved, and the orders open.
    @Test
    fun aPhoneAndItsSmsCodeLogInSaveThePushTokenAndOpenTheTarget() {
        val main = AppDriver.launch().also { controller = it }.get()
        main.findViewById<View>(R.id.ibMenu).performClick()
        val menu = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<MenuDialog>().firstOrNull() }
        // Waits until the menu list has attached children, since rows can only be searched after
        // layout.
        val rows = AppDriver.waitFor { menu.requireView().findViewById<RecyclerView>(R.id.rvMenuTop).takeIf { it.childCount > 0 } }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { (it.findViewById<TextView>(R.id.tv_text))?.text == main.getString(R.string.menu_orders_item) }.performClick()

        val login = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<CreateUserFragment>().firstOrNull() }
        val number = login.requireView().findViewById<EditText>(R.id.et_login_create_account)
        val button = login.requireView().findViewById<View>(R.id.btn_create_account)
        // Nine digits must keep the button disabled and ten must enable it; the ten-digit entry is
        // the local form of phone without its country prefix.
        number.setText("050777000")
        assertFalse(button.isEnabled)
        number.setText("0507770001")
        assertTrue(button.isEnabled)
        button.performClick()

        val code = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<InputCodeFragment>().firstOrNull() }
        // The countdown starts near 180 seconds; checking for at least 179 allows one tick to pass
        // before the read.
        assertTrue(code.binding.tvCounter.text.toString().toInt() >= 179)
        // Asks the test server which code it issued for this phone, so the wrong code entered next
        // is sure to differ from it.
        val sms = AppDriver.server.smsCode(phone)
        // The value typed is never the real code: 1111 when the server issued 0000, and 0000
        // otherwise.
        code.binding.etCodeOne.setText(if (sms == "0000") "1111" else "0000")
        // The progress bar turning INVISIBLE marks the end of the verify request. After it, the
        // code screen must still be added and the fetch error must be shown.
        AppDriver.waitFor { code.binding.progressBar.takeIf { it.visibility == View.INVISIBLE } }
        assertTrue(code.isAdded && AppDriver.shown(main, main.getString(R.string.error_fetch_data)))

        // Simulates the SMS Retriever delivering a message in which the real code follows a text
        // prefix. The app has to extract the code from the message and log in with it.
        main.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Ваш код: $sms"))
        // Success shows as OrdersFragment being added, which is the target picked from the menu,
        // and as the login sheet being gone.
        AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<OrdersFragment>().firstOrNull { it.isAdded } }
        assertFalse(login.isAdded)

        val prefs = SharedPrefManager.getInstance(main)
        // Reads the user's record from the server with the saved token and user id. This proves
        // that both the Firebase push token and the phone reached the server.
        val me = AppDriver.call(prefs.token!!.token, "/users/user/" + prefs.userId)
        assertTrue(me, me.contains(FirebaseMessaging.getInstance().token.result))
        assertTrue(me, me.contains(phone))
    }

    // The resend link wakes when the countdown ends; the server's minute between codes answers 429
    // with a near retry_at, which is no SMS limit: the countdown starts again and no dialog shows.
    @Test
    fun resendWakesAfterTheCountdownAndANearRetryIsNoLimit() {
        val main = AppDriver.launch().also { controller = it }.get()
        // Opens the login page directly, without going through the menu.
        Utils().goToLoginPage(false, main, null)
        val login = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<CreateUserFragment>().firstOrNull() }
        login.requireView().findViewById<EditText>(R.id.et_login_create_account).setText("0507770002")
        login.requireView().findViewById<View>(R.id.btn_create_account).performClick()
        val code = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<InputCodeFragment>().firstOrNull() }
        val resend = code.binding.tvResendSms
        // While the countdown runs, the resend link has no click listener, so it cannot be tapped.
        assertFalse(resend.hasOnClickListeners())

        // Advancing the main looper's clock by 180 seconds runs the whole countdown, after which
        // the link must show the send_sms text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180))
        assertEquals(main.getString(R.string.send_sms), resend.text.toString())
        resend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click restarts the countdown at once, before the server has answered, and takes the
        // listener away again.
        assertTrue(code.binding.tvCounter.text.toString().toInt() >= 179)
        assertFalse(resend.hasOnClickListeners())
        // The resend falls within the server's minute between codes, so the request ends as an
        // ERROR event rather than a new code.
        AppDriver.waitFor { code.model.getResendSMS().value?.takeIf { it.status == EventStatus.ERROR } }
        // A near retry_at is not the SMS limit, so no AppLimitsDialog may be shown.
        assertTrue(main.supportFragmentManager.fragments.none { it is AppLimitsDialog })
    }

    // A 429 whose retry_at lies beyond ten minutes (the daily SMS limit) still opens the code
    // screen, with the limit dialog and no resend countdown.
    @Test
    fun aFarRetryAtShowsTheSmsLimitDialog() {
        val limited = MockWebServer()
        // The only queued answer is a 429 whose retry_at lies one day ahead. It is in UTC, cut to
        // whole seconds, with the trailing Z removed, which is the same shape SmsLimitTest feeds
        // to checkLimitExceeded.
        limited.enqueue(MockResponse().setResponseCode(429).setBody(
            "{\"error\":\"too_many_requests\",\"retry_at\":\"" +
                Instant.now().plus(Duration.ofDays(1)).truncatedTo(ChronoUnit.SECONDS).toString().removeSuffix("Z") + "\"}"))
        limited.start()
        try {
            // The property is set before the new NetworkService client is built and stored in
            // BaseViewModel.api, so the login request reaches the mock server.
            System.setProperty(Constants.BACKEND_PROPERTY, limited.url("/").toString())
            BaseViewModel.api = NetworkService("https://api.service.example").retrofitService()
            // A bare FragmentActivity is enough because the login page is shown on it directly.
            // Its controller is kept for close() and for the recreate below.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { controller = it }.get()
            Utils().goToLoginPage(false, activity, null)
            val login = AppDriver.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<CreateUserFragment>().firstOrNull() }
            login.requireView().findViewById<EditText>(R.id.et_login_create_account).setText("0507770003")
            login.requireView().findViewById<View>(R.id.btn_create_account).performClick()
            val dialog = AppDriver.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<AppLimitsDialog>().firstOrNull() }
            // single() also checks that exactly one code screen opened, even though the request
            // was answered with 429.
            val code = activity.supportFragmentManager.fragments.filterIsInstance<InputCodeFragment>().single()
            assertEquals("Ліміт надсилання SMS вичерпано", dialog.title)
            // With the limit in force the countdown is hidden, and even after 180 seconds the
            // resend link gets no listener.
            assertEquals(View.GONE, code.binding.tvCounter.visibility)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180))
            assertFalse(code.binding.tvResendSms.hasOnClickListeners())

            // turned, the screen keeps the notice
            val turned = controller!!.recreate().get() as FragmentActivity
            val notices = turned.supportFragmentManager.fragments.filterIsInstance<AppLimitsDialog>()
            assertTrue(notices.isNotEmpty() && notices.all { it.title == "Ліміт надсилання SMS вичерпано" })
        } finally {
            // Runs even when an assertion fails, so later tests are not left sending requests to a
            // stopped mock server.
            limited.shutdown()
            AppDriver.connect()
        }
    }
}
