package app.compose.theme

import okhttp3.MediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The condition screens' holder. Its helper that the network layer calls: a response body made
 * from text (RedirectInterceptor rebuilds a consumed body with it).
 */
object ConditionScreen {
    @JvmStatic
    fun createResponseBody(text: String, contentType: MediaType?): ResponseBody = text.toResponseBody(contentType)
}
