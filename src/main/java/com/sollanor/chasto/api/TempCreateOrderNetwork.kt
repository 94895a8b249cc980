/*
 * Submits a list of orders and reports to a Listener either the returned list of AddBasketResponse
 * or an ErrorService. On an HTTP error, ErrorService carries the status together with the error
 * body decoded into ErrorResponse. A transport failure gives onError(null), with no status.
 */
package com.sollanor.chasto.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.api.models.OrderRequest
import com.sollanor.chasto.ui.ErrorResponse
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempCreateOrderNetwork {

    /**
     * Decodes the whole body as JSON into ErrorResponse. A null body makes Gson return null.
     * Unparsable JSON or a failed read is caught and also gives null. string() consumes the body,
     * so it can be read only once.
     */
    fun errorHandler(body: ResponseBody?): ErrorResponse? {

        return try {
            val typeAdapter = Gson().fromJson<ErrorResponse>(
                body?.string(),
                object : TypeToken<ErrorResponse>() {}.type
            )
            typeAdapter
        } catch (e: Exception) {
            null
        }
    }

    interface Listener {
        fun onSuccess(items: List<AddBasketResponse>)
        fun onError(errorResponse: ErrorService?)
    }

    class TempCreateOrderNetworkImpl(private val listener: Listener, private val context: Context) {

        fun createOrder(token: String, orders: List<OrderRequest>) {
            NetworkService("https://api-v2.store.example").retrofitService()
                .createOrderValue(token, orders)
                .enqueue(object : Callback<List<AddBasketResponse>> {
                    override fun onFailure(call: Call<List<AddBasketResponse>>, t: Throwable) {
                        listener.onError(null)
                    }

                    override fun onResponse(
                        call: Call<List<AddBasketResponse>>,
                        response: Response<List<AddBasketResponse>>
                    ) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: let{
                            // TempUpdateBasketProductNotFoundNetwork.errorHandler decodes the
                            // error body; its code matches errorHandler above. A 400 with a JSON
                            // body becomes ErrorService(parsed, 400). A 204 has neither body nor
                            // errorBody, so it becomes ErrorService(null, 204).
                            val error = ErrorService(
                                TempUpdateBasketProductNotFoundNetwork.errorHandler(response.errorBody()),
                                response.raw().code
                            )
                            listener.onError(error)
                        }

                    }

                })
        }
    }

}
