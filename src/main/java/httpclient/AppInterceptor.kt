package httpclient

/** An interceptor of the app's HTTP client: OkHttp's own. */
typealias AppInterceptor = okhttp3.Interceptor
