/*
 * OkHttp interceptor that rewrites successful (200) responses in one of two ways, chosen by the
 * Boolean "call_api_brisavio" read from the session store. When that value is true, it is set back
 * to false and the 200 body is replaced by the Location header, or by the final request URL if the
 * header is missing. Otherwise a 200 body is read in full and re-wrapped, and the status becomes
 * 426 when the text contains "blacklisted.". Non-200 responses pass through unchanged on both
 * paths.
 */
package app.interceptor

import okhttp3.ResponseBody.Companion.toResponseBody
import app.data.UserSessionStore
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// 重定向攔截器
class RedirectInterceptor(private val localDataCtrl: UserSessionStore) : Interceptor {
    /**
     * Every request passes through here; the one-shot "call_api_brisavio" flag picks which of two
     * response rewrites applies.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request().newBuilder()
            .url(chain.request().url.newBuilder().build())
            .build()

        val isAPICall =
            localDataCtrl.store.getBoolean(
                key = "call_api_brisavio",
                default = false
            )

        var response: Response
        if (isAPICall) {
            // Reset before proceeding, so one raise of the flag covers a single request and later
            // calls take the else branch.
            localDataCtrl.store.putBoolean(
                "call_api_brisavio",
                false
            )
            response = chain.proceed(originalRequest)

            if (response.code == 200) {
                var location = response.header("Location")

                if (location == null || location.isEmpty()) {
                    // An empty header counts as missing. response.request is the request that
                    // produced this response, so after followed redirects it holds the last URL.
                    location = response.request.url.toString()
                }

                // The media type is captured before close() so the replacement body keeps it.
                val contentType = response.body?.contentType()
                response.body?.close()
                response = response
                    .newBuilder()
                    .body(
                        location.toResponseBody(
                            contentType
                        )
                    )
                    .build()
            }
        } else {
            response = chain.proceed(originalRequest)
            if (response.code == 200) {
                var responseBodyString: String?
                val body = response.body

                responseBodyString = if (body != null) {
                    // string() consumes the body, which can be read only once, so the response is
                    // rebuilt with a fresh body on both paths below.
                    body.string()
                } else {
                    ""
                }

                val isBlacklisted = responseBodyString!!.contains("blacklisted.")

                // For example, a 200 response whose text includes "blacklisted." reaches callers
                // as 426 with the same body text and content type.
                if (isBlacklisted) {
                    response = response
                        .newBuilder()
                        .code(426)
                        .body(
                            responseBodyString.toResponseBody(
                                if (body != null) body.contentType() else null
                            )
                        )
                        .build()
                } else {
                    response = response
                        .newBuilder()
                        .body(
                            responseBodyString.toResponseBody(
                                if (body != null) body.contentType() else null
                            )
                        )
                        .build()
                }
            }
        }

        return response
    }
}
