/*
 * Loads the current basket cached under a key and hands it to a Listener. getCurrentBasketForCache
 * is queued asynchronously, with callbacks delivered on the main thread by NetworkService's
 * executor.
 */
package com.sollanor.chasto.api

import com.sollanor.chasto.ui.basket.model.CurrentBasket
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempCurrentBasketNetwork {
    interface Listener {
        fun onSuccess(result: CurrentBasket)
        fun onError(th: Throwable?)
    }

    class TempCurrentBasketNetworkImpl constructor(private val listener: Listener) {

        fun currentBasket(key: String) {
            NetworkService("https://api-v2.store.example").retrofitService()
                .getCurrentBasketForCache(key)
                .enqueue(object : Callback<CurrentBasket> {
                    override fun onFailure(call: Call<CurrentBasket>, t: Throwable) {
                        listener.onError(t)
                    }

                    override fun onResponse(
                        call: Call<CurrentBasket>,
                        response: Response<CurrentBasket>
                    ) {
                        // A non-2xx status or an empty body leaves body() null and gives
                        // onError(null). A transport failure instead passes its Throwable.
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onError(null)
                    }
                })
        }
    }
}
