package network

/** An HTTP answer as the body observer gets it: Retrofit's Response (retrofit2.HttpException wraps a failed one). */
typealias HttpResponse<T> = retrofit2.Response<T>

/** The raw answer's status, under the name the body observer reads (raw.isSuccessful()). */
val HttpResponse<*>.raw: RawStatus get() = RawStatus(raw())

/** The converted body (null when the status failed). */
val <T> HttpResponse<T>.body: T? get() = body()

class RawStatus(private val response: okhttp3.Response) {
    fun isSuccessful(): Boolean = response.isSuccessful
}
