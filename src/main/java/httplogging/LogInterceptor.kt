package httplogging

/** The HTTP client's logging interceptor and its levels: OkHttp's own. */
typealias LogInterceptor = okhttp3.logging.HttpLoggingInterceptor
typealias LogLevel = okhttp3.logging.HttpLoggingInterceptor.Level
