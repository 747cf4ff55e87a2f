package httpclient

import javax.net.ssl.HostnameVerifier
import okhttp3.Interceptor

/** The settings of the app's HTTP client (timeouts in milliseconds); null verifier = OkHttp's default. */
class HttpClientBuilder {
    var connectTimeout: Int = 10_000
    var readTimeout: Int = 10_000
    var writeTimeout: Int = 10_000
    var hostnameVerifier: HostnameVerifier? = null
    val interceptors: MutableList<Interceptor> = ArrayList()
}
