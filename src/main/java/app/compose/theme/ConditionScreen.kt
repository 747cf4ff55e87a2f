package app.compose.theme

import androidx.navigation.NavBackStackEntry
import androidx.savedstate.getString
import com.altezo.android.model.TransitSettingDTO
import com.google.gson.Gson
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

        /** The search settings a route hands on as JSON in its "transitSetting" argument; none when empty. */
        @JvmStatic
        fun transitSettingFrom(navBackStackEntry: NavBackStackEntry): TransitSettingDTO? =
            navBackStackEntry.arguments?.getString("transitSetting")?.takeIf { it.isNotEmpty() }
                ?.let { Gson().fromJson(it, TransitSettingDTO::class.java) }

        @JvmStatic
        fun transitSettingOf(navBackStackEntry: NavBackStackEntry): TransitSettingDTO? = transitSettingFrom(navBackStackEntry)
    }
}
