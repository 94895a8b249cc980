package com.sollanor.chasto.api

import d7.b_2
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkService constructor(private var apiUrl:String) {

    /**
     * Loggers run before baseInterceptor in the list below, so logged requests lack the User-Agent
     * and build_version_android headers.
     */
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }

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
        // b_2.b() yields the timeout already converted to milliseconds
        connectTimeout(b_2.b().toLong(), TimeUnit.MILLISECONDS)
        readTimeout(b_2.b().toLong(), TimeUnit.MILLISECONDS)
        writeTimeout(b_2.b().toLong(), TimeUnit.MILLISECONDS)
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
    }


    /**
     * Retrofit rejects a base URL whose path does not end in '/', so an apiUrl with a path needs
     * the trailing slash.
     */
    fun retrofitService() : Api {
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(Api::class.java)
    }
}
