/*
 * Low-level transport that posts a JSON payload or sends a GET with request parameters, each
 * returning a QuatarenApiResponse.
 */
package biz.quataren.android.sdk.internal.http

import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import t4.ApiException
import t4.RequestParam

internal interface HttpClient {
    @Throws(IOException::class, JSONException::class, ApiException::class)
    fun post(path: String, payload: JSONObject): QuatarenApiResponse
    fun get(path: String, params: List<RequestParam>): QuatarenApiResponse
    fun getBaseUrl(): String
}
