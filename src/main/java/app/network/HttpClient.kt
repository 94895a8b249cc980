/*
 * Sends HTTP POST requests and reports each result through a ResponseCallback. postAsync encodes a
 * string payload as UTF-8 and hands a PostTask to MultipartEncoder with a single-thread executor.
 * The static post appends params as a query string, sets headers and timeouts, and lets the
 * PayloadWriter write the body. It then reads the status, body and headers into an HttpResponse.
 */
package app.network

import S1.FormField
import S1.HttpHeader
import S1.HttpResponse
import a.MultipartEncoder
import i2.NamedThreadFactory
import k3.StreamUtils
import m3.HeaderParser
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors
import kotlin.math.max

typealias PayloadWriter = Function1<BufferedOutputStream, Any>

class HttpClient {
    // A single-thread executor runs the tasks submitted to it one after another.
    private val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("HttpClient", 0))

    fun postAsync(url: String, headers: List<HttpHeader>, payload: String, callback: ResponseCallback) {
        val gzip_level = payload.toByteArray(Charsets.UTF_8)
        MultipartEncoder.execute(executor, PostTask(headers, gzip_level, this, url, callback))
    }

    companion object {
        @JvmStatic
        fun post(
            client: HttpClient,
            url: String,
            params: List<FormField>,
            headers: List<HttpHeader>,
            callback: ResponseCallback,
            payload: PayloadWriter
        ) {
            val connection = StringBuilder(url)
            val iterator = params.iterator()

            if (params.isNotEmpty()) {
                connection.append('?')
            }

            // Example: fields a=1 and b=x y give ?a=1&b=x+y. The ampersand is skipped after the
            // last index.
            for ((index, field) in iterator.withIndex()) {
                connection.append(URLEncoder.encode(field.name))
                connection.append('=')
                connection.append(URLEncoder.encode(field.value))

                if (index != params.lastIndex) {
                    connection.append('&')
                }
            }

            val requestUrl = URL(connection.toString())
            val conn = requestUrl.openConnection() as HttpURLConnection

            for (header in headers) {
                conn.setRequestProperty(header.name, header.value)
            }

            // Both timeouts are in milliseconds, 15 seconds each.
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.doInput = true

            val response: HttpResponse
            try {
                val out = conn.outputStream
                val os = (out as? BufferedOutputStream) ?: BufferedOutputStream(out)

                payload(os)

                os.flush()
                os.close()

                val code = conn.responseCode
                // A 204 response carries no body, so no stream is opened and the body is empty.
                val body = if (code == 204) {
                    ByteArray(0)
                } else {
                    // Error responses are read from the error stream
                    val ins = if (code in 0..399) {
                        conn.inputStream
                    } else {
                        conn.errorStream
                    }
                    // errorStream can be null when the server sent no error body; an empty array
                    // is used then.
                    if (ins == null) {
                        ByteArray(0)
                    } else {
                        val inputStream = (ins as? BufferedInputStream) ?: BufferedInputStream(ins)
                        inputStream.use {
                            // available() only sizes the initial buffer. The ByteArrayOutputStream
                            // grows past it as the copy needs.
                            val capacity = max(DEFAULT_BUFFER_SIZE, inputStream.available())
                            val messages = ByteArrayOutputStream(capacity)
                            StreamUtils.copy(inputStream, messages)
                            messages.toByteArray()
                        }
                    }
                }

                val status = conn.responseCode
                val headersMap = conn.headerFields
                val responseHeaders = HeaderParser.parse(headersMap)

                response = HttpResponse(status, responseHeaders, body)
            } catch (e: Exception) {
                // Any exception from connecting, writing or reading is passed to onFailed, and
                // onSuccess is skipped. The finally block still disconnects.
                callback.onFailed(e)
                return
            } finally {
                conn.disconnect()
            }

            // Runs after disconnect and outside the try, so an exception thrown by onSuccess is
            // not passed to onFailed.
            callback.onSuccess(response)
        }
    }
}
