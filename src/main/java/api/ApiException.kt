package api

import retrofit2.Response

/** An API call answered with a failing HTTP status: the status code and the reply it came with. */
class ApiException(val statusCode: Int, val response: Reply?) : Exception("HTTP $statusCode") {
    /** The reply of the failed call. */
    class Reply(val responseBody: Response<*>?)
}
