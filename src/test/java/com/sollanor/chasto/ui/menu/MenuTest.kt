/*
 * Tests the side menu's top rows for a guest and for a signed-in user, and the log-out flow
 * against the test server. A row is found by its title text, or the profile row by its
 * ll_user_profile view. Rows are activated by a synthetic touch rather than performClick. Every
 * test launches MainActivity into the lateinit controller that @After tears down, and @Before
 * clears any stored login so each test starts as a guest.
 */
package com.sollanor.chasto.ui.menu

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.create_user.CreateUserFragment
import com.sollanor.chasto.ui.information_about_app.InformationFragment
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.profile_delivery.DeliveryProfileFragment
import com.sollanor.chasto.ui.user.PersonalInformationFragment
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.views.ASPopUpDialog
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * lateinit, so each test must assign it; otherwise close() throws.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun guest() {
        SharedPrefManager.getInstance(ApplicationProvider.getApplicationContext()).clearLogOut()
    }

    // The menu's screens are single instances (Constants.MENU_ITEMS_TOP): free them for the next test.
    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun openMenu(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.ibMenu).performClick()
        val menu = AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<MenuDialog>().firstOrNull() }
        // The menu counts as ready only when exactly five rows are attached, which means layout
        // has finished.
        return AppDriver.waitFor { menu.requireView().findViewById<RecyclerView>(R.id.rvMenuTop).takeIf { it.childCount == 5 } }
    }

    /**
     * A null title picks the profile header row. Otherwise the first row whose text starts with
     * the string resource is taken, so extra text after the title still matches.
     */
    private fun row(rows: RecyclerView, title: Int?): View = (0 until rows.childCount).map { rows.getChildAt(it) }.first {
        if (title == null) it.findViewById<View>(R.id.ll_user_profile) != null
        else it.findViewById<TextView>(R.id.tv_text)?.text?.startsWith(rows.context.getString(title)) == true
    }

    /** A finger's tap in the middle of the row. */
    private fun tap(row: View) {
        // Both events share one down time, t, so they form a single gesture; the coordinates are
        // the row's centre in its own frame.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.width / 2f, row.height / 2f, 0))
    }

    /**
     * reified lets filterIsInstance check the requested dialog type at run time, and only an
     * instance that is added counts.
     */
    private inline fun <reified T : DialogFragment> opened(main: MainActivity): T =
        AppDriver.waitFor { main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isAdded } }

    // As a guest every row asks for the login first; signed in, each row opens its screen.
    @Test
    fun eachRowNeedsTheLogin() {
        controller = AppDriver.launch()
        val main = controller.get()
        val rows = openMenu(main)
        // Each pair maps a row title, or null for the profile header, to the screen that row
        // should open once the user is signed in.
        val screens = listOf(
            null to PersonalInformationFragment::class.java,
            R.string.menu_orders_item to OrdersFragment::class.java,
            R.string.menu_delivery_item to DeliveryProfileFragment::class.java,
            R.string.menu_addresses_item to InformationFragment::class.java,
        )
        // As a guest, each of the four rows must open the login sheet, which is dismissed before
        // the next tap.
        for ((title, _) in screens) {
            tap(row(rows, title))
            opened<CreateUserFragment>(main).dismiss()
        }
        // The user signs in on the running activity without relaunching it, so the same menu rows
        // must now open their own screens.
        AppDriver.signIn(main, "+380507770010")
        for ((title, screen) in screens) {
            tap(row(rows, title))
            val opened = AppDriver.waitFor { main.supportFragmentManager.fragments.firstOrNull { screen.isInstance(it) && it.isAdded } }
            // Once signed in, no login sheet may appear on the way to the screen.
            assertTrue(main.supportFragmentManager.fragments.none { it is CreateUserFragment })
            (opened as DialogFragment).dismiss()
        }
    }

    // Log out: the confirmation, then DELETE /users/auth (answered with no body); the session ends
    // on the server, the stored login is gone and the menu closes.
    @Test
    fun logOutEndsTheSession() {
        val login = AppDriver.signIn(ApplicationProvider.getApplicationContext(), "+380507770011")
        controller = AppDriver.launch()
        val main = controller.get()
        val rows = openMenu(main)
        tap(row(rows, R.string.exit_status))
        // Confirming in the pop-up is what sends the log-out request.
        opened<ASPopUpDialog>(main).dialog!!.findViewById<View>(R.id.btnConfirm).performClick()

        // The menu closing marks the end of log-out; takeIf turns false into null, so the wait
        // goes on until the menu is gone.
        AppDriver.waitFor { main.supportFragmentManager.fragments.none { it is MenuDialog && it.isAdded }.takeIf { it } }
        assertFalse(SharedPrefManager.getInstance(main).getIsLoginAccount())
        // Calls the server directly with the old token for the user's own record. A 401 answer
        // shows the session ended on the server, not only in local storage.
        val code = OkHttpClient().newCall(Request.Builder().url(AppDriver.server.url() + "/users/user/" + Utils().getUserIdFromToken(login.token!!))
            .header("Authorization", "Bearer " + login.token).build()).execute().use { it.code }
        assertEquals(401, code)
    }
}
