package app.net

import ads.fivead.AdErrorCode
import app.status.InitResult
import result.AdResult
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream

/**
 * An opened HTTP request (AppSupport.openHttpRequest's value): the URL connection with its
 * headers set and body written, and the response stream once it is read. Each step answers an
 * InitResult, failing with its own error code rather than throwing.
 */
class HttpConnection {
    lateinit var connection: HttpURLConnection
    var input: InputStream? = null

    fun connect(): InitResult = step(AdErrorCode.HTTP_URL_CONNECTION_CONNECT_IO_EXCEPTION) { connection.connect() }

    fun readResponseCode(): InitResult = step(AdErrorCode.HTTP_URL_CONNECTION_GET_RESPONSE_CODE_IO_EXCEPTION) { connection.responseCode }

    /** Reads the next part of the body into buffer (gzip or deflate undone, as the request asks for them); -1 at its end. */
    fun read(buffer: ByteArray): InitResult = step(AdErrorCode.HTTP_URL_CONNECTION_INPUT_STREAM_IO_EXCEPTION) {
        val stream = input ?: when (connection.contentEncoding) {
            "gzip" -> GZIPInputStream(connection.inputStream)
            "deflate" -> InflaterInputStream(connection.inputStream)
            else -> connection.inputStream
        }.also { input = it }
        stream.read(buffer)
    }

    fun close() {
        try {
            input?.close()
        } catch (e: IOException) {
        }
        connection.disconnect()
    }

    private fun step(code: AdErrorCode, action: () -> Any?): InitResult =
        try {
            InitResult(null, 5, action(), true)
        } catch (e: IOException) {
            InitResult(AdResult(17, code, null, e, null), 5, null, false)
        }
}
