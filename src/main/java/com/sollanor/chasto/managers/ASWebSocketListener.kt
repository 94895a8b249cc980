package com.sollanor.chasto.managers

import json.AnalyticsSession
import androidx.fragment.app.FragmentActivity
import net.HttpResponse
import net.SocketConnection
import net.SocketListener
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.api.models.UpdateSocketModel
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.main.MainActivity
import socket.FocusChangeListener

class ASWebSocketListener(val context: FragmentActivity, val listener: Listener): SocketListener() {
    override fun onOpen(webSocket: SocketConnection, response: HttpResponse) {
        try {
            // Authenticate the socket with the stored session token
            val token = SharedPrefManager.getInstance(context).token
            val message = "{ \"auth\": \"${token?.token}\" }"
            (webSocket as FocusChangeListener).send(message)
        }catch (e: Exception){
            e.printStackTrace()
        }
        // Runs even when sending the auth message failed, since that exception is only printed.
        // The parameter is named isOpened, so true reports an open socket.
        listener.isClosed(true)
    }

    override fun onMessage(webSocket: SocketConnection, text: String) {
        chooseUpdate(text)
    }

    override fun onClosed(webSocket: SocketConnection, code: Int, reason: String) {
        listener.isClosed(false)
    }

    override fun onFailure(webSocket: SocketConnection, t: Throwable, response: HttpResponse?) {
        listener.isFailed(false)
    }

    private fun chooseUpdate(text: String){
        val updateSocketModel = convertToObject(text) ?: return
        // A message without an update type is dropped before any branch runs.
        when(updateSocketModel.update ?: return){
            "users.notification" -> {
                listener.updateNotification()
            }
            "orders.basket_product" -> {
                listener.updateBasket(updateSocketModel.id)
                handleWebSocketBP(updateSocketModel)
                (context as? MainActivity)?.viewModelMain?.getBasketProduct(context)
            }
            "search_progress" -> handleWebSocketMessage(updateSocketModel)
        }
    }

    private fun convertToObject(text: String): UpdateSocketModel? {
        return try {
            val objectType = object : TypeToken<UpdateSocketModel>() {}.type
            AnalyticsSession().fromJson(text, objectType)
        }catch (e: Exception){
            // Parse errors are caught so a malformed frame cannot throw out of onMessage; a
            // placeholder model is returned instead of null.
            UpdateSocketModel("", null, null, null)
        }
    }

    private fun handleWebSocketBP(wdm: UpdateSocketModel){
        context.supportFragmentManager.fragments.forEach { fragment ->
            if(fragment is BasketFragment) fragment.refreshPage(wdm.basketProductId)
        }
    }

    private fun handleWebSocketMessage(wdm: UpdateSocketModel) {
        context.supportFragmentManager.fragments.forEach { fragment ->
            if(fragment is BasketFragment)
                fragment.updateProgress(
                    wdm.basketProductId?.toInt() ?: return,
                    wdm.statusText ?: return
                )
        }
    }

    interface Listener{
        fun updateNotification()
        fun updateBasket(id: Int?)
        fun isClosed(isOpened: Boolean)
        fun isFailed(isFailed: Boolean)
    }
}
