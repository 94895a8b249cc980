/*
 * Packs two unrelated jobs into one callable, with kind fixed by the constructor used. Kind 0
 * posts a byte payload with an added Content-Length header through HttpClient.post and returns
 * Unit. Kind 1 never returns: it builds and throws a NoSuchMethodException describing a method
 * whose return type differs from an expected class.
 */
package app.network

import S1.HttpHeader
import app.snapshot.JsonConverter
import java.lang.reflect.Method

class PostTask private constructor(
    private val kind: Int,
    private val name: String,
    private val value: Any,
    private val varargs: Any,
    private val eventCallback: Any,
    private val onError: Any
) : () -> Any {

    /**
     * Arguments land in generic fields: url in name, headers in value, payload in varargs,
     * onSuccess in eventCallback, onError in onError.
     */
    constructor(
        headers: List<HttpHeader>,
        payload: ByteArray,
        onSuccess: HttpClient,
        url: String,
        onError: ResponseCallback
    ) : this(0, url, headers, payload, onSuccess, onError)

    /**
     * Here jsonObject goes to name, convert to value, encoder to varargs, decoder to eventCallback
     * and subscribe to onError.
     */
    constructor(
        convert: Method,
        encoder: Class<*>,
        jsonObject: String,
        decoder: Array<Class<*>>,
        subscribe: Class<*>
    ) : this(1, jsonObject, convert, encoder, decoder, subscribe)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val payload = varargs as ByteArray
                val contentLength = payload.size.toString()
                val headers = (value as List<HttpHeader>) + HttpHeader("Content-Length", contentLength)
                HttpClient.post(
                    client = eventCallback as HttpClient,
                    url = name,
                    params = emptyList(),
                    headers = headers,
                    callback = onError as ResponseCallback
                ) { stream -> stream.write(payload) }
                return Unit

            }
            else -> {
                // Class.toString prefixes non-primitive types with "class " or "interface ". The
                // message therefore reads like "Method 'class A B.m(C)' found with different
                // return type. Expected 'D'."
                val returnType = (value as Method).returnType.toString()
                val varargType = (varargs as Class<*>).name
                val parameterTypes =
                    (eventCallback as Array<Class<*>>).joinToString(transform = JsonConverter.classNameOfType)
                val throwable = NoSuchMethodException(
                    "Method '$returnType $varargType." +
                            "$name($parameterTypes)' " +
                            "found with different return type. " +
                            "Expected '${(onError as Class<*>).name}'."
                )
                throw throwable
            }
        }
    }

}
