/*
 * Sends the API's hasCaptcha call for a given id, passing the token and the hit flag wrapped in a
 * BasketRequestModel. The request is queued asynchronously, and neither its response nor a failure
 * is passed back to the caller.
 */
package com.sollanor.chasto.api

import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket.model.BasketRequestModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object HasCaptchaNetwork {
    class HasCaptchaNetworkImpl {

        fun hasCaptcha(token: String, id: Int, hit: Boolean) {
            // Each call builds a new NetworkService, and with it a new OkHttpClient and Retrofit
            // instance.
            NetworkService("https://api-v2.store.example").retrofitService()
                .hasCaptcha(token, id, BasketRequestModel(hit))
                .enqueue(object : Callback<AddBasketResponse> {
                    override fun onFailure(call: Call<AddBasketResponse>, t: Throwable) {

                    }

                    override fun onResponse(
                        call: Call<AddBasketResponse>,
                        response: Response<AddBasketResponse>
                    ) { }
                })
        }
    }

}
