/*
 * Sends profiling data for an HTTP exchange (request, response, exception and duration), each
 * tagged with a string id. Only the request and response senders declare IOException.
 */
package io.galnevia.okhttp.profiler.transfer

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

interface DataTransfer {

    @Throws(IOException::class)
    fun sendRequest(id: String, request: Request)

    @Throws(IOException::class)
    fun sendResponse(id: String, response: Response)

    fun sendException(id: String, response: Exception)

    fun sendDuration(id: String, duration: Long)

}
