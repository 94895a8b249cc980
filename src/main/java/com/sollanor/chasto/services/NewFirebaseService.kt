/*
 * Handles Firebase Cloud Messaging callbacks: each new registration token is sent to the backend
 * with the device time zone, and each message with a data payload becomes a high-priority system
 * notification that opens MainActivity. For a message, the id, subj and kind data values are
 * passed as intent extras, an optional image is downloaded for the large icon, the default
 * notification ringtone is played, and the notification is posted under one fixed id. The last
 * token the backend accepted is saved in SharedPrefManager so that a repeated callback with the
 * same token is skipped while a login token exists.
 */
package com.sollanor.chasto.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import com.sollanor.chasto.R
import com.sollanor.chasto.api.TempSettingsNetwork
import com.sollanor.chasto.api.models.ErrorLogsModel
import com.sollanor.chasto.api.models.PersonalInformation
import com.sollanor.chasto.api.models.UpdatePersonalInformation
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.utils.ErrorHandlerLogs

import java.net.URL
import java.util.TimeZone

class NewFirebaseService : FirebaseMessagingService() {
    /**
     * sendRegistrationToServer only writes the token to the log; setupToken performs the actual
     * backend update.
     */
    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
        setupToken(token)
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            // A message with only a notification payload and an empty data map produces no
            // notification here; only its body is logged below.
            handleNow(remoteMessage)
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    private fun sendRegistrationToServer(token: String?) {
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
    }

    // Handle time allotted to BroadcastReceivers.
    private fun handleNow(remoteMessage: RemoteMessage) {
        sendNotification(remoteMessage)
        Log.d(TAG, "Short lived task is done.")
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        // These four values come from the notification payload and are all null when the message
        // carries data only.
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        val image = remoteMessage.notification?.imageUrl
        val number = remoteMessage.notification?.notificationCount
        val intent = Intent(this, MainActivity::class.java)

        val id = remoteMessage.data["id"]
        val subj = remoteMessage.data["subj"]
        val kind = remoteMessage.data["kind"]
        intent.putExtra("id", id)
        intent.putExtra("subj", subj)
        intent.putExtra("kind", kind)
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed and it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        var bitmap: Bitmap? = null
        try {
            // A null imageUrl turns into the string "null", so URL throws MalformedURLException
            // and the catch posts the notification with a null bitmap; any download or decode
            // failure falls back the same way.
            bitmap = URL(image.toString()).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            sendNotificationNow(
                intent, bitmap,
                title, body, number
            )
        } catch (e: Exception) {
            sendNotificationNow(
                intent, bitmap,
                title, body, number
            )
        }
    }

    private fun sendNotificationNow(
        intent: Intent,
        bitmap: Bitmap?, title: String?,
        messageBody: String?, number: Int?
    ) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // whose extras are overwritten with the latest message's id, subj and kind.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId = "important_notifications"
        val channelDescription = "Firebase Cloud Messaging"
        val notificationBuilder = NotificationCompat.Builder(this, channelId)

        notificationBuilder.setSmallIcon(R.drawable.ic_logo)
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                this.resources,
                R.mipmap.ic_launcher
            )
        )
        // This call replaces the launcher icon set just above, so the large icon is the downloaded
        // bitmap, or is cleared when bitmap is null.
        notificationBuilder.setLargeIcon(bitmap)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(messageBody)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // A missing notificationCount is shown as 0.
        notificationBuilder.setNumber(number ?: 0)

        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setVibrate(longArrayOf(1, 2, 3))
        // setDefaults replaces the earlier DEFAULT_SOUND value rather than adding to it, so only
        // the default vibration flag remains.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)

        notificationBuilder.setContentIntent(pendingIntent)
        try {
            // The ringtone is played directly, apart from the notification's own sound settings; a
            // failure only prints a stack trace, so the notification is still posted.
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val r = RingtoneManager.getRingtone(
                this,
                notification
            )
            r.play()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name and description;
            // the importance keeps the value the channel was first created with.
            val channel = NotificationChannel(
                channelId,
                channelDescription,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The constant id 1 means each new notification replaces the previous one instead of
        // adding another.
        notificationManager.notify(1 /* ID of notification */, notificationBuilder.build())
    }

    /**
     * Returns early only when the saved Firebase token equals tokenFB and a non-empty login token
     * is stored; in every other case the update request is sent.
     */
    private fun setupToken(tokenFB: String) {
        val token = SharedPrefManager.getInstance(this).token
        val userId = SharedPrefManager.getInstance(this).userId

        // The device's default time zone id goes to the backend together with the Firebase token.
        val timeZoner = TimeZone.getDefault().getID()
        if (SharedPrefManager.getInstance(this).firebaseToken == tokenFB && token?.token?.isNotEmpty() == true) {
            return
        }

        val postEmail =
            UpdatePersonalInformation(arrayListOf(tokenFB), timeZoner, null)
        TempSettingsNetwork.TempSettingsNetworkImpl(object : TempSettingsNetwork.Listener {
            override fun onSuccess(responseSetting: PersonalInformation) {
                // The token is saved only after success, so after a failed update the next
                // callback with the same token sends it again.
                SharedPrefManager.getInstance(this@NewFirebaseService).saveFirebaseToken(tokenFB)
                //записываем текущий токен чтоб не спамить в бэк каждый раз когда заходим
                ErrorHandlerLogs.getInstance().sendErrorBack(
                    ErrorLogsModel(
                        "info",
                        message = "${"Оновлення firebase token "}$tokenFB"
                    ), this@NewFirebaseService
                )
            }

            override fun onError(error: Throwable) {
                // On failure the saved Firebase token is left unchanged and the error text is
                // reported to the backend log.
                ErrorHandlerLogs.getInstance().sendErrorBack(
                    ErrorLogsModel(
                        "error",
                        message = "${"Оновлення firebase token "}$tokenFB \n ${"помилка "}${error.localizedMessage}"
                    ), this@NewFirebaseService
                )
            }
        }).updateSettings(
            "Bearer ${token?.token}",
            postEmail,
            userId
        )
    }

    companion object {
        private const val TAG = "NewFirebaseService"
    }
}
