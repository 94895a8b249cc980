/*
 * Marks a basket product as not found by sending BasketRequestModel("not_found") for an id. It
 * reports either the AddBasketResponse or an ErrorService to a Listener. errorHandler turns an
 * error body into ErrorResponse and is also used by TempCreateOrderNetwork.
 */
package com.sollanor.chasto.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sollanor.chasto.ui.ErrorResponse
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket.model.BasketRequestModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempUpdateBasketProductNotFoundNetwork {
    /**
     * Reads the body as a string and decodes it as JSON into ErrorResponse. A null body returns
     * null through Gson. Malformed JSON or an I/O error is caught and returns null. The body is
     * consumed by string() and cannot be read again.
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
        fun onSuccess(bodyResponse: AddBasketResponse)
        fun onError(error: ErrorService?)
    }

    class TempUpdateBasketProductNotFoundImpl constructor(private val listener: Listener) {

        fun updateBasketProduct(key: String, id: Int) {
            NetworkService("https://api-v2.store.example").retrofitService()
                .updateProductInBasketNotFound(key, id, BasketRequestModel("not_found"))
                .enqueue(object : Callback<AddBasketResponse> {
                    // A transport failure yields null, with no status or error body, and the
                    // Throwable is not passed on.
                    override fun onFailure(call: Call<AddBasketResponse>, t: Throwable) {
                        listener.onError(null)
                    }

                    override fun onResponse(
                        call: Call<AddBasketResponse>,
                        response: Response<AddBasketResponse>
                    ) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: let{
                            // The status comes from the raw OkHttp response. For example, a 404
                            // with a JSON error body becomes ErrorService(parsed ErrorResponse,
                            // 404), while a body that is not JSON becomes ErrorService(null, 404).
                            val error = ErrorService(errorHandler(response.errorBody()), response.raw().code)
                            listener.onError(error)
                        }

                    }

                })
        }
    }
}
