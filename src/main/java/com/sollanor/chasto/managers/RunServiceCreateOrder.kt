/*
 * Starts SendOrderService with the list of SearchUrlModel carried in the intent under
 * "search_url_model". runService first builds a ServiceConnection, which takes the service from
 * its LocalBinder when connected and stops it when disconnected, and then creates the intent and
 * hands it to start on a SendOrderService instance together with the activity. context and
 * searchUrlModel are lateinit, so only instances built with the secondary constructor have what
 * setupService reads.
 */
package com.sollanor.chasto.managers

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.fragment.app.FragmentActivity

import com.sollanor.chasto.api.models.SearchUrlModel
import com.sollanor.chasto.services.SendOrderService

class RunServiceCreateOrder() {

    private lateinit var context: FragmentActivity
    private lateinit var searchUrlModel: ArrayList<SearchUrlModel>

    /**
     * With the empty primary constructor both lateinit fields stay unset, and runService then
     * throws UninitializedPropertyAccessException when setupService builds the intent, outside its
     * try block.
     */
    constructor(searchUrlModel: ArrayList<SearchUrlModel>, context: FragmentActivity) : this() {
        this.searchUrlModel = searchUrlModel
        this.context = context
    }

    private var mSendOrderService: SendOrderService? = null
    private var mServiceConnection: ServiceConnection? = null
    private var mServiceIntent: Intent? = null

    private fun connectService() {
        mServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                // The cast holds only for a LocalBinder from SendOrderService; any other binder
                // throws ClassCastException here.
                val localBinder = binder as SendOrderService.LocalBinder
                mSendOrderService = localBinder.getService()
            }

            // On disconnect the service is stopped with the same intent it was started with, if an
            // instance has been stored.
            override fun onServiceDisconnected(name: ComponentName) {
                try {
                    if (mSendOrderService != null)
                        mSendOrderService!!.stopService(mServiceIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    private fun setupService() {
        // start is called on this locally created instance; mSendOrderService is replaced if
        // onServiceConnected later delivers the bound one.
        mSendOrderService = SendOrderService()
        mServiceIntent = Intent(context, SendOrderService::class.java)
        mServiceIntent!!.putParcelableArrayListExtra("search_url_model", searchUrlModel)
        try {
            if (mServiceIntent != null && mSendOrderService != null) {
                mSendOrderService!!.start(context, mServiceIntent!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun runService() {
        connectService()
        setupService()
    }

}
