/*
 * Handles events on an OkHttp WebSocket and passes server updates to a Listener and to the host
 * activity's fragments. On open it sends the stored token as an auth message and calls
 * isClosed(true). Closing calls isClosed(false), and failure calls isFailed(false). Each incoming
 * text is handled on the UI thread: Gson parses it into UpdateSocketModel, and its update field
 * chooses a notification callback, a basket refresh or a search-progress update.
 */
package com.sollanor.chasto.managers

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.api.models.UpdateSocketModel
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.main.MainActivity
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ASWebSocketListener(val context: FragmentActivity, val listener: Listener): WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        try {
            // Authenticate the socket with the stored session token
            val token = SharedPrefManager.getInstance(context).token
            val message = "{ \"auth\": \"${token?.token}\" }"
            webSocket.send(message)
        }catch (e: Exception){
            e.printStackTrace()
        }
        // This runs even when reading the token or sending the message threw, since the catch only
        // prints the trace.
        listener.isClosed(true)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // OkHttp calls this on its reader thread; the updates touch the screens' views.
        context.runOnUiThread { chooseUpdate(text) }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        listener.isClosed(false)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        listener.isFailed(false)
    }

    private fun chooseUpdate(text: String){
        // A null model or null update field returns early. A parse exception yields a model whose
        // update is an empty string, which matches no branch, so the message is dropped.
        val updateSocketModel = convertToObject(text) ?: return
        when(updateSocketModel.update ?: return){
            "users.notification" -> {
                listener.updateNotification()
            }
            "orders.basket_product" -> {
                listener.updateBasket(updateSocketModel.id)
                // The listener is told first, then any BasketFragment refreshes, then MainActivity
                // reloads the basket products. The safe cast skips the reload in other activities.
                handleWebSocketBP(updateSocketModel)
                (context as? MainActivity)?.viewModelMain?.getBasketProduct(context)
            }
            "search_progress" -> handleWebSocketMessage(updateSocketModel)
        }
    }

    private fun convertToObject(text: String): UpdateSocketModel? {
        return try {
            val objectType = object : TypeToken<UpdateSocketModel>() {}.type
            Gson().fromJson<UpdateSocketModel>(text, objectType)
        }catch (e: Exception){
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
                // forEach is inline, so these returns leave handleWebSocketMessage itself. A
                // missing id or status text stops every remaining fragment from being updated.
                fragment.updateProgress(
                    wdm.basketProductId?.toInt() ?: return,
                    wdm.statusText ?: return
                )
        }
    }

    /**
     * isClosed's parameter is named isOpened: onOpen passes true and onClosed passes false.
     */
    interface Listener{
        fun updateNotification()
        fun updateBasket(id: Int?)
        fun isClosed(isOpened: Boolean)
        fun isFailed(isFailed: Boolean)
    }
}
