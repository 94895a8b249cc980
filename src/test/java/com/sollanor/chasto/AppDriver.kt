package com.sollanor.chasto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.Gson
import com.sollanor.chasto.api.models.ResponseLoginAccount
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.utils.Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.squareup.picasso.PicassoProvider
import com.sollanor.chasto.api.NetworkService
import com.sollanor.chasto.ui.BaseViewModel
import com.sollanor.chasto.ui.launch.SplashActivity
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.utils.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app as its host does: the replacement server on 127.0.0.1 (one per test JVM), the splash,
 * and the activity the splash starts.
 */
object AppDriver {
    val server: BackendServer by lazy {
        System.setProperty("backend.stepMillis", "50")
        System.setProperty("backend.orderStepMillis", "200")
        BackendServer.start(0)
    }

    /** Points the app at the server: the setting, and the API client the app builds only once. */
    fun connect(): BackendServer {
        System.setProperty(Constants.BACKEND_PROPERTY, server.url())
        BaseViewModel.api = NetworkService("https://api.service.example").retrofitService()
        return server
    }

    /** Idles the main looper, letting the background requests answer, until [done] or the timeout. */
    fun <T> waitFor(timeoutMs: Long = 20000, done: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Calls the server's REST [path] with the session [token] (null: none), as a GET, or [method] with a JSON [body]. */
    fun call(token: String?, path: String, body: String? = null, method: String = "POST"): String = OkHttpClient().newCall(
        Request.Builder().url(server.url() + path).apply { if (token != null) header("Authorization", "Bearer $token") }
            .apply { if (body != null) method(method, body.toRequestBody("application/json".toMediaType())) }.build()
    ).execute().use { it.body!!.string() }

    /**
     * Signs [phone] in on the server (the SMS code read from its log) and stores the session as the
     * code screen does: token, user id and phone. The login job's own test goes through the screens.
     */
    fun signIn(context: Context, phone: String = "+380501234567"): ResponseLoginAccount {
        connect()
        call(null, "/users/user", "{\"phone_number\":\"$phone\"}")
        val login = Gson().fromJson(
            call(null, "/users/auth", "{\"phone_number\":\"$phone\",\"code\":\"${server.smsCode(phone)}\"}"),
            ResponseLoginAccount::class.java
        )
        signedIn = RuntimeEnvironment.getApplication()
        SharedPrefManager.getInstance(context).apply {
            saveToken(login)
            saveUserId(Utils().getUserIdFromToken(login.token!!))
            saveNumberPhone(phone)
        }
        return login
    }

    /** The test's application when the test signed in; the preference store outlives each test. */
    private var signedIn: Any? = null

    /** Launches SplashActivity and returns the MainActivity it hands over to (as a guest unless signed in). */
    fun launch(): ActivityController<MainActivity> {
        connect()
        if (signedIn !== RuntimeEnvironment.getApplication())
            SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).clearLogOut()
        // The system installs the manifest's providers at start; Robolectric needs to be told.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = waitFor { shadowOf(splash).nextStartedActivity }
        return open(intent)
    }

    /** The home opened last: closed before the next one, as the app keeps its menu screens for good. */
    private var last: ActivityController<MainActivity>? = null

    fun open(intent: Intent): ActivityController<MainActivity> {
        close()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { last = it }
    }

    /** Closes the home (its web socket too), so nothing of it runs on into the next test. */
    fun close() {
        last?.let { runCatching { it.pause().stop().destroy() } }
        last = null
    }

    /** Waits until the screen on top (the last fragment shown) is a [T], and returns it. */
    inline fun <reified T : Fragment> top(activity: FragmentActivity): T =
        waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? T }

    /** The row at [position] of the list [list] in [f], scrolled into view. */
    fun row(f: Fragment, list: Int, position: Int): View = row(f.requireView().findViewById<RecyclerView>(list), position)

    /** The row at [position] of [list], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View =
        waitFor { list.scrollToPosition(position); list.findViewHolderForAdapterPosition(position)?.itemView }

    /** The window on top: the last dialog or bottom sheet shown, else the activity's own. */
    fun topWindow(activity: FragmentActivity): View =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .lastOrNull { it.dialog?.isShowing == true }?.dialog?.window?.decorView ?: activity.window.decorView

    /** The visible texts and buttons of a window, in layout order; buttons as [text]. */
    fun screenTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(if (v is Button) "[${v.text}]" else v.text.toString())
            else if (v !is ViewGroup && v.isClickable && v.contentDescription != null) out.add("[${v.contentDescription}]")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun shown(activity: Activity, text: String) = screenTexts((activity as FragmentActivity).let { topWindow(it) }).any { it.contains(text) }
}
