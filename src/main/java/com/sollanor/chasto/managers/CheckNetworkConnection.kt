/*
 * Watches network availability and, after a network is lost, checks for a working connection by
 * opening a socket. The Application constructor registers networkCallback. onAvailable reports
 * true at once, while onLost starts a 5-second timer; when it ends, probeInternetConnection runs
 * on an IO thread and its result is delivered on the main thread. A failed probe reports false and
 * a successful one calls runSecondService. Either way the callback is unregistered and the timer
 * cancelled, so the instance stops watching after its first probe. The ConnectivityManager-only
 * constructor registers no callback.
 */
package com.sollanor.chasto.managers

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.CountDownTimer

import com.sollanor.chasto.utils.Constants

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.HttpUrl.Companion.toHttpUrl

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class CheckNetworkConnection {

    private var connectivityManager: ConnectivityManager
    private lateinit var listener : Listener
    /**
     * Holds the pending delay timer; each loss replaces it, so only the latest timer can start a
     * probe.
     */
    private var counter : CountDownTimer? = null

    constructor(application: Application, listener: Listener) {
        connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.listener = listener
        val builder = NetworkRequest.Builder()
        try {
            // A registration failure is only printed, leaving the instance with no network
            // callbacks.
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    constructor(connectivityManager: ConnectivityManager) {
        this.connectivityManager = connectivityManager
    }

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            listener.isActive(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            counter?.cancel()
            // Runs for 5000 ms and ignores the ticks; a new loss within that time cancels the old
            // timer, so the probe runs 5 seconds after the last loss.
            counter = object : CountDownTimer(5000, 1000) {
                override fun onTick(l: Long) {
                }
                override fun onFinish() {
                    setupCheckInternetConnection()
                }
            }
            counter?.start()
        }
    }
    private fun hasInternetConnection(): Single<Boolean> {
        // Run the check on the background scheduler, and deliver the result on the main thread
        return Single.fromCallable { probeInternetConnection() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun onInternetCheckResult(value: Boolean) {
        if (!value) {
            listener.isActive(false)
            connectivityManager.unregisterNetworkCallback(networkCallback)
            counter?.cancel()
        } else {
            listener.runSecondService()
            connectivityManager.unregisterNetworkCallback(networkCallback)
            // The pending timer is cancelled on both success and failure.
            counter?.cancel()
        }
    }

    private fun setupCheckInternetConnection() {
        hasInternetConnection().subscribe { value: Boolean -> onInternetCheckResult(value) }
    }

    companion object {
        /**
         * Tries to open a socket to a public DNS server, or to the backend named by the
         * Constants.BACKEND_PROPERTY system property when that is set.
         */
        @JvmStatic
        fun probeInternetConnection(): Boolean {
            // Any IOException, including a timeout after 5000 ms or an unreachable host, gives
            // false; when the property URL has no explicit port, OkHttp's HttpUrl supplies the
            // scheme's default, such as 443 for https.
            return try {
                val socket = Socket()
                val backend = System.getProperty(Constants.BACKEND_PROPERTY)?.toHttpUrl()
                socket.connect(
                    if (backend == null) InetSocketAddress("8.8.8.8", 53) else InetSocketAddress(backend.host, backend.port),
                    5000
                )
                socket.close()
                true
            } catch (e: IOException) {
                false
            }
        }
    }

    /**
     * isActive(true) comes from the network callback; isActive(false) and runSecondService come on
     * the main thread after a probe.
     */
    interface Listener {
        fun runSecondService()
        fun isActive(isActive: Boolean)
    }
}
