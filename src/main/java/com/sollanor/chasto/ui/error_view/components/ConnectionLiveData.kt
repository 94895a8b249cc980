/*
 * Publishes whether the device has a network connection as a LiveData<Boolean>. When it becomes
 * active, onActive posts the current state and registers a default-network callback. That callback
 * posts true when a network reports validated internet and false when the network is lost, and
 * onInactive unregisters it. For example, it starts as true on Wi-Fi, then losing the default
 * network posts false.
 */
package com.sollanor.chasto.ui.error_view.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class ConnectionLiveData(val context: Context) : LiveData<Boolean>() {

    private lateinit var connectivityManagerCallback: NetworkCallback
    private var connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkRequestBuilder: NetworkRequest.Builder

    private val networkReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            isNetworkAvailable(context)
        }

    }

    /**
     * Returns true only when the active network has Wi-Fi, cellular or Ethernet transport. No
     * active network, no capabilities or any other transport gives false. It checks transports,
     * not whether internet access is validated.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network  = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                true
            }

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                true
            }

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                true
            }

            else -> false
        }
    }

    init {
        networkRequestBuilder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun onActive() {
        // Seeds a value at once, so observers do not wait for a callback. postValue can be called
        // from any thread.
        postValue(isNetworkAvailable(context))
        connectivityManager.registerDefaultNetworkCallback(getConnectivityMarshmallowManagerCallback())
    }

    private fun getConnectivityMarshmallowManagerCallback(): NetworkCallback {
        networkRequestBuilder.build()
        connectivityManagerCallback = object : NetworkCallback() {

            // Posts only true. A network that loses internet or validation posts nothing here;
            // false comes only from onLost.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {

                    postValue(true)
                }
            }

            override fun onLost(network: Network) {
                postValue(false)
            }
        }
        return connectivityManagerCallback
    }

    override fun onInactive() {
        // Unregisters the callback made by the latest onActive. Each activation builds a new
        // callback and overwrites this field.
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }
}
