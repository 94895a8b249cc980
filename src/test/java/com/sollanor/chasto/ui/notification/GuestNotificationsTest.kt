package com.sollanor.chasto.ui.notification

import android.view.View
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.ui.create_user.CreateUserFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuestNotificationsTest {
    @After
    fun closeHome() = AppDriver.close()

    // The server refuses a guest's token on a user's notifications (403): the screen sends the guest to
    // the login.
    @Test
    fun aGuestIsSentToTheLogin() {
        val main = AppDriver.launch().get()
        main.findViewById<View>(R.id.ibNotifications).performClick()
        AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? CreateUserFragment }
    }
}
