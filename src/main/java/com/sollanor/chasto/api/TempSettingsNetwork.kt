/*
 * Sends updated personal information for an id through updateToken and passes the
 * PersonalInformation the server returns to a Listener. Transport failures reach onError with
 * their Throwable. Callbacks run on the main thread.
 */
package com.sollanor.chasto.api

import com.sollanor.chasto.api.models.PersonalInformation
import com.sollanor.chasto.api.models.UpdatePersonalInformation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TempSettingsNetwork {

    interface Listener {
        fun onSuccess(personalInformation: PersonalInformation)
        fun onError(th: Throwable)
    }

    class TempSettingsNetworkImpl(private val listener: Listener) {

        fun updateSettings(key: String, body: UpdatePersonalInformation, id: Int) {
            NetworkService("https://api-v2.store.example").retrofitService()
                .updateToken(key, id, body)
                .enqueue(object : Callback<PersonalInformation> {
                    override fun onFailure(call: Call<PersonalInformation>, t: Throwable) {
                        listener.onError(t)
                    }

                    override fun onResponse(
                        call: Call<PersonalInformation>,
                        response: Response<PersonalInformation>
                    ) {
                        // onSuccess fires only when the status is 2xx and the body is non-null.
                        // response.raw().isSuccessful is the same 200–299 test that
                        // response.isSuccessful makes.
                        if (response.raw().isSuccessful) {
                            response.body()?.let {
                                listener.onSuccess(it)
                            }
                        }

                    }

                })
        }
    }


}
