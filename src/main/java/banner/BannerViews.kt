package banner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.transit.result.TrafficAttentionRow
import lowered.call

/**
 * The traffic notice over a route's first station ([text]: the route's lines that have traffic information, [key] the
 * route's): RouteScreensKt's TrafficAttentionRow; a tap runs [onClick] when one is given (the page gives none). Its
 * caller: app.transit.result.RouteResultListContent.
 */
object BannerViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Banner(text: String, modifier: Modifier, key: Any?, onClick: (() -> Unit)?, composer: Composer, changed: Int, default: Int) =
        composer.call(0) { if (text.isNotEmpty()) TrafficAttentionRow(modifier) { onClick?.invoke() } }
}
