/*
 * Tests BaseViewModel's shared error handling while the app runs against AppDriver's replacement
 * server. The through helper puts a local MockWebServer in front of that server. Its answer lambda
 * can fake replies by path, and any request the lambda answers with null is replayed upstream with
 * the same method, body and Authorization header. Three cases are covered: a failed request
 * triggering the version check and its critical-update dialog, a 5xx opening the error view with
 * repeat and main actions, and a rejected session logging out to the login sheet.
 */
package com.sollanor.chasto.ui

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.create_user.CreateUserFragment
import com.sollanor.chasto.ui.error_view.ErrorFragment
import com.sollanor.chasto.ui.main.AppVersionDialog
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.notification.NotificationsFragment
import com.sollanor.chasto.utils.Constants
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.Collections
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    @After
    fun closeHome() = AppDriver.close()

    /**
     * A getter, so each access fetches the application context of the current test run.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The home of a fresh guest, loaded from the replacement server. */
    private fun home(): MainActivity {
        val main = AppDriver.launch().get()
        // Waits until the orders list has an adapter, taken here as the sign that the home has
        // loaded.
        AppDriver.waitFor { main.findViewById<RecyclerView>(R.id.rv_orders).adapter }
        return main
    }

    /** Points the app's API at a local server that answers with [answer], or passes the request on to the replacement server. */
    private fun <T> through(answer: (RecordedRequest) -> MockResponse?, block: () -> T): T {
        val local = MockWebServer()
        local.dispatcher = object : Dispatcher() {
            // Forwarding keeps the path, the method and any Authorization header. The body is
            // attached only for non-GET methods, because OkHttp rejects a body on GET. The
            // upstream status and body are copied into the reply with a JSON content type.
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request) ?: OkHttpClient().newCall(
                Request.Builder().url(AppDriver.server.url() + request.path)
                    .apply { request.getHeader("Authorization")?.let { header("Authorization", it) } }
                    .method(request.method!!, request.body.readByteArray().takeIf { request.method != "GET" }?.toRequestBody("application/json".toMediaType()))
                    .build()
            ).execute().use { MockResponse().setResponseCode(it.code).setHeader("Content-Type", "application/json").setBody(it.body!!.string()) }
        }
        // Port 0 makes the server bind a free loopback port.
        local.start(InetAddress.getByName("127.0.0.1"), 0)
        // The trailing slash is trimmed from the local URL, and BaseViewModel.api is rebuilt only
        // after the property is set, so the shared Api is created while the property points here.
        System.setProperty(Constants.BACKEND_PROPERTY, local.url("/").toString().trimEnd('/'))
        BaseViewModel.api = NetworkService("https://api.service.example").retrofitService()
        try {
            return block()
        } finally {
            // Runs even when the block throws, so the app is reconnected to the replacement server
            // before the local one shuts down.
            AppDriver.connect()
            local.shutdown()
        }
    }

    /**
     * Only an ErrorFragment whose dialog is showing counts; a dismissed one still held by the
     * manager is ignored.
     */
    private fun error(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<ErrorFragment>().firstOrNull { it.dialog?.isShowing == true }

    // After a failed request the app version is read; a critical version above 115 asks to update (the server's 115 does not).
    @Test
    fun anErrorChecksTheAppVersion() {
        val app = AppDriver.launch()
        val main = app.get()
        AppDriver.waitFor { main.findViewById<RecyclerView>(R.id.rv_orders).adapter }
        // Baseline: a normal home load raises no version dialog.
        assertTrue(main.supportFragmentManager.fragments.none { it is AppVersionDialog })
        through({
            // Only two paths are faked: the version reply reports critical 116, and notifications
            // answer 404. Everything else reaches the replacement server.
            if (it.path!!.startsWith("/setting/app-version")) MockResponse().setBody("{\"android\":{\"critical\":116,\"latest\":116}}")
            else if (it.path!!.startsWith("/users/notification")) MockResponse().setResponseCode(404).setBody("{\"error\":\"not_found\"}")
            else null
        }) {
            main.findViewById<View>(R.id.ibNotifications).performClick()
            // The wait stays inside the block so the local server is still up while the version
            // request is answered.
            AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().firstOrNull() }
        }
        // Idling finishes pending fragment work, so the count below would also catch a second
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is AppVersionDialog })
        assertTrue(AppDriver.shown(main, main.getString(R.string.update_critical_title)))
        // a 404 is no server error: no error view
        assertTrue(main.supportFragmentManager.fragments.none { it is ErrorFragment })

        // turned, the screen keeps the critical dialog, and its update still opens the store
        val turned = app.recreate().get()
        // singleOrNull keeps the wait from settling unless the recreated activity holds exactly
        // one version dialog, and that dialog is showing.
        val again = AppDriver.waitFor { turned.supportFragmentManager.fragments.filterIsInstance<AppVersionDialog>().singleOrNull()?.dialog?.takeIf { it.isShowing } }
        assertTrue(turned.getString(R.string.update_critical_title) in AppDriver.screenTexts(again.window!!.decorView))
        again.findViewById<View>(R.id.btnUpdate).performClick()
        assertEquals("market://details?id=${turned.packageName}", shadowOf(turned).nextStartedActivity.dataString)
    }

    // A 5xx opens the error view; "repeat" sends the request again (and a failed retry opens it again); "main" reloads the home and closes the sheets.
    @Test
    fun aServerErrorOffersRepeatAndMain() {
        val main = home()
        // Synchronized because the dispatcher records paths on MockWebServer's threads while the
        // test reads them.
        val paths = Collections.synchronizedList(ArrayList<String>())
        // Read by the dispatcher on every request; once false, notification requests pass through
        // to the real server.
        var failing = true
        through({
            paths.add(it.requestUrl!!.encodedPath)
            // the failure comes after a while, as from a remote server
            if (failing && it.requestUrl!!.encodedPath == "/users/notification") MockResponse().setResponseCode(503).setBody("{\"error\":\"unavailable\"}")
                .setHeadersDelay(200, TimeUnit.MILLISECONDS) else null
        }) {
            main.findViewById<View>(R.id.ibNotifications).performClick()
            // first is kept so the wait after repeat can tell the new error view apart by
            // identity.
            val first = AppDriver.waitFor { error(main) }
            assertTrue(AppDriver.shown(main, "Виникла помилка"))
            first.dialog!!.findViewById<View>(R.id.button_repeat).performClick()
            AppDriver.waitFor { error(main)?.takeIf { it !== first } }
            // Two notification requests: the original one and the one resent by repeat.
            assertEquals(2, paths.count { it == "/users/notification" })

            failing = false
            // Clearing the list makes the wait below see only requests made after the close button
            // is pressed.
            paths.clear()
            error(main)!!.dialog!!.findViewById<View>(R.id.button_close).performClick()
            // Pressing close must reload both the basket and the notifications.
            AppDriver.waitFor { paths.takeIf { it.contains("/orders/basket-product") && it.contains("/users/notification") } }
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.supportFragmentManager.fragments.none { it is ErrorFragment || it is NotificationsFragment })
        }
    }

    // A 401 while sheets are open logs out on the main thread: the sheets close, the session is cleared, the login sheet opens.
    @Test
    fun aRejectedSessionLogsOut() {
        val token = AppDriver.signIn(context, "+380501110005").token!!
        val main = home()
        main.findViewById<View>(R.id.btn_search).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Revokes the session on the server directly, with an empty firebase token, so the app's
        // next authorised request is rejected.
        AppDriver.call(token, "/users/auth", "{\"firebase_token\":\"\"}", "DELETE")
        main.findViewById<View>(R.id.ibcBasket).performClick()
        // singleOrNull makes the login sheet the only fragment left, which shows the other sheets
        // were closed.
        AppDriver.waitFor { main.supportFragmentManager.fragments.singleOrNull() as? CreateUserFragment }
        assertFalse(SharedPrefManager.getInstance(context).isLoginAccount)
    }

    // The same with only the basket open.
    @Test
    fun aRejectedSessionLogsOutFromOneSheet() {
        val token = AppDriver.signIn(context, "+380501110006").token!!
        val main = home()
        AppDriver.call(token, "/users/auth", "{\"firebase_token\":\"\"}", "DELETE")
        main.findViewById<View>(R.id.ibcBasket).performClick()
        AppDriver.waitFor { main.supportFragmentManager.fragments.singleOrNull() as? CreateUserFragment }
        assertFalse(SharedPrefManager.getInstance(context).isLoginAccount)
    }
}
