/*
 * Builds one OkHttpClient from the builder's timeouts, optional verifier and interceptors when
 * constructed, then hands every request to it.
 */
package httpclient

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** The app's HTTP client, built from [HttpClientBuilder]'s settings; OkHttp makes the calls. */
class HttpClient(builder: HttpClientBuilder) : Call.Factory {
    val client: OkHttpClient = OkHttpClient.Builder().apply {
        // The builder's Int milliseconds are widened to Long; the default 10_000 sets a ten-second
        // limit.
        connectTimeout(builder.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
        readTimeout(builder.readTimeout.toLong(), TimeUnit.MILLISECONDS)
        writeTimeout(builder.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
        builder.hostnameVerifier?.let { hostnameVerifier(it) }
        // Interceptors are added in list order, so they run in that order.
        builder.interceptors.forEach { addInterceptor(it) }
    }.build()

    override fun newCall(request: Request): Call = client.newCall(request)
}
