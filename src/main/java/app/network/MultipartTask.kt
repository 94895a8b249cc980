/*
 * Encodes urlPath into memory as a multipart body with a random UUID boundary. It then posts that
 * body through HttpClient.post, sending the parts headers plus Content-Type and Content-Length,
 * using headers as the URL and callback as query params. Results are reported to body.
 */
package app.network

import S1.FormField
import S1.HttpHeader
import a.MultipartEncoder
import com.smartlook.`i2_2$d`
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.UUID

class MultipartTask(
    private val urlPath: List<*>,
    private val body: `i2_2$d`,
    private val parts: ArrayList<HttpHeader>,
    private val client: HttpClient,
    private val headers: String,
    private val callback: List<FormField>
) : () -> Unit {
    override fun invoke() {
        val parts = body
        val boundary = UUID.randomUUID().toString()
        val OVERRIDE = ByteArrayOutputStream()
        // Encoding fully before sending gives the exact Content-Length. A FileNotFoundException
        // goes to onFailed and no request is made.
        try {
            MultipartEncoder.encode(OVERRIDE, urlPath, boundary)
        } catch (ex: FileNotFoundException) {
            parts.onFailed(ex)
            return
        }
        val CONTENT_TYPE = arrayOf(
            HttpHeader("Content-Type", "multipart/form-data; boundary=$boundary"),
            HttpHeader("Content-Length", OVERRIDE.size().toString())
        ).toList()
        val headers = this.parts + CONTENT_TYPE

        HttpClient.post(
            client = client,
            url = this.headers,
            params = callback,
            headers = headers,
            callback = parts
        ) { stream -> OVERRIDE.writeTo(stream) }
    }
}
