package app.compose.theme

import okhttp3.MediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The condition screens' holder, an open class: the image cache's results (app.cache2 DefaultResult,
 * ErrorResult) extend it. Its helper that the network layer calls: a response body made from text
 * (RedirectInterceptor rebuilds a consumed body with it).
 */
open class ConditionScreen {
    companion object {
        @JvmStatic
        fun createResponseBody(text: String, contentType: MediaType?): ResponseBody = text.toResponseBody(contentType)
    }
}
