/*
 * Receives the SMS Retriever broadcast and passes the one-time code from the retrieved message to
 * a registered OTPReceiveListener. onReceive reads the Status extra, using the typed getParcelable
 * on Android 13 and later and the untyped lookup before that, and on SUCCESS takes the first run
 * of digits from the message text. Nothing is delivered if the status is missing or not SUCCESS,
 * the text is null or has no digits, or no listener has been set through setOTPListener.
 */
package com.sollanor.chasto.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class SMSReceiver : BroadcastReceiver() {
    private var otpListener: OTPReceiveListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                val status: Status?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The typed getParcelable overload exists only from API 33, hence the version
                    // split; both branches yield null when the extra is absent.
                    status = extras?.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
                }
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        val otp = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                        if (otp != null) {

                            // Extract one-time code from the message
                            val matcher = Pattern.compile("\\d+").matcher(otp)
                            // Only the first digit run is used: for "Code 4821, valid 5 min" the
                            // code is "4821" and the "5" is ignored.
                            if (matcher.find()) {
                                val code = matcher.group()
                                if (otpListener != null) {
                                    otpListener!!.onOTPReceived(code)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)
    }

    /**
     * Passing null removes the listener, after which received codes are dropped.
     */
    fun setOTPListener(otpReceiveListener: OTPReceiveListener?) {
        otpListener = otpReceiveListener
    }
}
