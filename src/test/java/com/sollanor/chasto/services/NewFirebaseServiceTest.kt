/*
 * Drives NewFirebaseService under Robolectric through two paths. A data message passed to
 * onMessageReceived must post exactly one notification, and its tap intent must target
 * MainActivity with the subj value. A token passed to onNewToken must end up in the signed-in
 * user's record, which the test reads back from the replacement server.
 */
package com.sollanor.chasto.services

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewFirebaseServiceTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    // A data push becomes a system notification whose tap opens MainActivity with the order.
    @Test
    fun aDataPushShowsANotificationThatOpensItsOrder() {
        Robolectric.setupService(NewFirebaseService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("subj" to "77", "id" to "5", "kind" to "sent"), null))
        // single() fails the test if the push posted no notification or more than one.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("77", tap.getStringExtra("subj"))
    }

    // A new push token goes to the user's record on the server.
    @Test
    fun aNewPushTokenIsSentToTheServer() {
        val token = AppDriver.signIn(context, "+380501110007").token!!
        Robolectric.setupService(NewFirebaseService::class.java).onNewToken("push-token-7")
        val user = "/users/user/" + SharedPrefManager.getInstance(context).userId
        AppDriver.waitFor {
            // waitFor keeps retrying while takeIf yields null, so the check passes once the token
            // shows up in firebase_tokens, even if the upload lands after onNewToken returns.
            JsonParser.parseString(AppDriver.call(token, user)).asJsonObject["firebase_tokens"].toString()
                .takeIf { it.contains("push-token-7") }
        }
    }
}
