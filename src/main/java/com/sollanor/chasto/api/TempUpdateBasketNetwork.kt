/*
 * Updates the basket with the given id by sending a CurrentBasket built from hidden, and reports
 * the resulting AddBasketResponse to a Listener. The call is queued asynchronously on a fresh
 * NetworkService, and the callbacks run on the main thread.
 */
package com.sollanor.chasto.api

import android.content.Context
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket.model.CurrentBasket
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempUpdateBasketNetwork {

    interface Listener {
        fun onSuccess(bodyResponse: AddBasketResponse)
        fun onError(th: Throwable?)
    }

    class TempUpdateBasketNetworkImpl constructor(private val listener: Listener, private val context: Context) {

        fun updateBasket(key: String, hidden: Boolean, id: Int) {
            NetworkService("https://api-v2.store.example").retrofitService()
                .updateBasketSecond(key, id, CurrentBasket(hidden))
                .enqueue(object : Callback<AddBasketResponse> {
                    override fun onFailure(call: Call<AddBasketResponse>, t: Throwable) {
                        listener.onError(t)
                    }

                    override fun onResponse(
                        call: Call<AddBasketResponse>,
                        response: Response<AddBasketResponse>
                    ) {
                        // body() is null for any non-2xx status and for an empty 2xx body; both
                        // give onError(null). A Throwable reaches onError only from a transport
                        // failure.
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onError(null)
                    }

                })
        }

    }
}
