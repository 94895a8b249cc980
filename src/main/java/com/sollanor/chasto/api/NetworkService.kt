package com.sollanor.chasto.api

import android.os.Handler
import android.os.Looper
import com.sollanor.chasto.utils.Constants
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkService constructor(private var apiUrl:String) {

    /**
     * Only each request's line and its response's status are logged: headers and bodies carry the
     * token.
     */
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    private val baseInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response =
            with(chain) {
                val originRequest = request()
                val originUrl = originRequest.url

                val urlBuilder = originUrl.newBuilder().build()

                val request = originRequest.newBuilder()

                // Both headers are added only when the http.agent property is set; addHeader
                // appends rather than replacing an existing value.
                System.getProperty("http.agent")?.let {
                    request.addHeader("User-Agent", it)
                    request.addHeader("build_version_android", "115")
                }

                request.url(urlBuilder)

                chain.proceed(request.build())
            }
    }

    /**
     * Each NetworkService instance builds its own OkHttpClient, and the callers create one per
     * request.
     */
    private val client = OkHttpClient.Builder().run {
        connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        interceptors().add(loggingInterceptor)
        interceptors().add(baseInterceptor)
        build()
    }

    companion object {
        /**
         * The trailing space lets a raw token be appended directly to form the Authorization
         * value.
         */
        const val TOKEN_TYPE = "Bearer "

        private const val TIMEOUT_MS = 60_000L
    }


    /**
     * Retrofit rejects a base URL whose path does not end in '/', so an apiUrl with a path needs
     * the trailing slash. The Constants.BACKEND_PROPERTY system property, when set, replaces the
     * scheme, host and port of apiUrl.
     */
    fun retrofitService() : Api {
        return Retrofit.Builder()
            .baseUrl(Constants.backendUrl(apiUrl))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            // Callbacks on the main thread, as Retrofit does on a device, also on other hosts.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(Api::class.java)
    }
}
