package util

import android.os.Bundle
import java.net.URLEncoder

/**
 * Builds the API's request URLs: the base URL followed by the request's parameters (a Bundle of
 * strings) as an encoded query string.
 */
object UrlBuilder {
    @JvmStatic
    fun toParamMap(params: Bundle): Map<String, String> =
        params.keySet().sorted().associateWith { params.get(it)?.toString() ?: "" }

    @JvmStatic
    fun build(params: Bundle, baseUrl: String): String {
        val query = toParamMap(params).entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        if (query.isEmpty()) return baseUrl
        return baseUrl + (if ('?' in baseUrl) "&" else "?") + query
    }
}

fun Bundle.buildQueryUrl(baseUrl: String): String = UrlBuilder.build(this, baseUrl)
