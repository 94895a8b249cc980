/*
 * Sends error, warn, info and debug messages to android.util.Log under one fixed tag, each method
 * first comparing the fixed level 2 with its own level (4, 3, 2 and 1 in that order).
 */
package app.logging

import android.util.Log
import logsink.LogSink
import ordinals.OrdinalCompare

// Each message is logged only when the configured level (2) does not rank above the message's level.
class AndroidLogger: LogSink {
    override fun error(message: String) {
        if (OrdinalCompare.compare(2, 4) <= 0) {
            Log.e(
                "Amplitude",
                message
            )
        }
    }

    override fun info(message: String) {
        if (OrdinalCompare.compare(2, 2) <= 0) {
            Log.i(
                "Amplitude",
                message
            )
        }
    }

    override fun warn(message: String) {
        if (OrdinalCompare.compare(2, 3) <= 0) {
            Log.w(
                "Amplitude",
                message
            )
        }
    }

    override fun debug(message: String) {
        if (OrdinalCompare.compare(2, 1) <= 0) {
            Log.d(
                "Amplitude",
                message
            )
        }
    }

    companion object {
        /**
         * One shared logger, built eagerly when the class loads; the class holds no state, so all
         * callers can share it.
         */
        @JvmField
        val instance: AndroidLogger = AndroidLogger()
    }
}
