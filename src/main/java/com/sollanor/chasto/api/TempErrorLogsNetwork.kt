/*
 * Posts an ErrorLogsModel to a separate logging host. The callbacks do nothing with the outcome.
 */
package com.sollanor.chasto.api

import com.sollanor.chasto.api.models.ErrorLogsModel
import com.sollanor.chasto.api.models.ErrorLogsResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempErrorLogsNetwork {
    fun sendError(reportLog: ErrorLogsModel) {

        // The try covers only building the service and queuing the call. Exceptions raised there
        // are printed instead of reaching the caller, while failures of the request itself arrive
        // later in onFailure.
        try {
            NetworkService("https://logs.example").retrofitService()
                .sendError(reportLog)
                .enqueue(object : Callback<ErrorLogsResponseModel> {
                    override fun onFailure(call: Call<ErrorLogsResponseModel>, t: Throwable) {

                    }

                    override fun onResponse(
                        call: Call<ErrorLogsResponseModel>,
                        response: Response<ErrorLogsResponseModel>
                    ) {

                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
