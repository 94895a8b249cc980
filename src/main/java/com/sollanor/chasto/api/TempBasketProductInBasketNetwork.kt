/*
 * Fetches the cached basket products for a key and hands the result to a Listener.
 * getBasketProductCache is queued asynchronously, and its callbacks run on the main thread through
 * the executor NetworkService installs.
 */
package com.sollanor.chasto.api

import com.sollanor.chasto.ui.basket.model.BasketResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempBasketProductInBasketNetwork {

    interface Listener {
        fun onSuccess(result: BasketResult)
        fun onError(t: Throwable?)
    }

    class TempBasketProductInBasketNetworkImpl constructor(private val listener: Listener) {

        fun getBasketProductInBasket(key: String) {
            NetworkService("https://api-v2.store.example").retrofitService()
                .getBasketProductCache(key)
                .enqueue(object : Callback<BasketResult> {
                    override fun onFailure(call: Call<BasketResult>, t: Throwable) {
                        listener.onError(t)
                    }

                    override fun onResponse(
                        call: Call<BasketResult>,
                        response: Response<BasketResult>
                    ) {
                        // Retrofit gives a body only for a 2xx response with content. A non-2xx
                        // status or an empty body therefore ends in onError(null), which a
                        // Listener can tell apart from a transport failure that carries its
                        // Throwable.
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onError(null)
                    }
                })
        }
    }


}
