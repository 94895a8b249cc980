package com.sollanor.chasto.managers

import W5.m_2
import W5.n_2

import X5.e_2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.CountDownTimer

import c6.b_2

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import r6.f_2

/**
 * Only the Application constructor sets the listener and registers the callback. With the other
 * constructor, the lateinit listener stays unset, and reading it throws
 * UninitializedPropertyAccessException.
 */
class CheckNetworkConnection {

    private var connectivityManager: ConnectivityManager
    private lateinit var listener : Listener
    private var counter : CountDownTimer? = null

    constructor(application: Application, listener: Listener) {
        connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.listener = listener
        val builder = NetworkRequest.Builder()
        // networkCallback is already set at this point, because property initializers run before a
        // secondary constructor's body. If registration throws, the error is only printed and the
        // listener never hears anything.
        try {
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
            // Reports true as soon as any network appears, without probing.
            listener.isActive(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Each loss restarts the 5 second wait rather than adding a second timer. onTick does
            // nothing; only onFinish matters.
            counter?.cancel()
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
    private fun hasInternetConnection(): n_2<Boolean> {

        // Tries to open a socket to a public DNS server
        val networkCheck = k6.a_2 {
            try {
                val socket = Socket()
                // Fails with false on refusal or when the 5000 ms timeout passes. Only IOException
                // is caught.
                socket.connect(
                    InetSocketAddress("8.8.8.8", 53),
                    5000
                )
                socket.close()
                true
            } catch (e: IOException) {
                false
            }
        }
        // Run the check on the background scheduler
        val scheduler: m_2 = f_2.b
        b_2.a("scheduler is null", scheduler)
        val booleanObservable = j6.b_2(networkCheck, 5, scheduler)
        // Deliver the result on the main thread scheduler
        val mainScheduler: e_2 = X5.b_2.a ?: throw NullPointerException("scheduler == null")
        return j6.b_2(booleanObservable, 3, mainScheduler)
    }

    /**
     * Both branches unregister the callback, so watching stops after the first finished check.
     * Unregistering the same callback twice makes ConnectivityManager throw
     * IllegalArgumentException.
     */
    private fun onInternetCheckResult(value: Boolean) {
        if (!value) {
            listener.isActive(false)
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } else {
            listener.runSecondService()
            connectivityManager.unregisterNetworkCallback(networkCallback)
            // The pending timer is cancelled only on success.
            counter?.cancel()
        }
    }

    /**
     * Called from the timer's onFinish, after 5 seconds with no cancel.
     */
    private fun setupCheckInternetConnection() {
        hasInternetConnection().a(
            e6.b_2 { value: Boolean -> onInternetCheckResult(value) })
    }

    interface Listener {
        fun runSecondService()
        fun isActive(isActive: Boolean)
    }
}
