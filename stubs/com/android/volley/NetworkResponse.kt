// Stand-in, not first-commit code: Volley's NetworkResponse and Header (an Android library served only as an AAR):
// a response's status, body and headers, as its callers read them.
package com.android.volley

class Header(val name: String, val value: String)

class NetworkResponse(
    @JvmField val statusCode: Int,
    @JvmField val data: ByteArray?,
    @JvmField val allHeaders: List<Header>?,
) {
    /** The headers by name (the last value of a repeated header wins), null when the response has none. */
    @JvmField val headers: Map<String, String>? = allHeaders?.associate { it.name to it.value }
}
