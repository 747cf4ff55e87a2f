package app.guide

import androidx.compose.runtime.Composer
import app.transit.result.RouteTabItem
import lowered.call

/**
 * One guide of a route result as a tab (ComposableSwitchLambda 6, the guides after the first):
 * the same tab as the first guide's (RouteResultListContent's TransitLinkButton.RouteTabItem, RouteScreensKt's
 * RouteTabItem) with its short comment [text]; a tap hands the guide's [id] to [onClick].
 */
@Suppress("UNCHECKED_CAST")
fun TransitLinkButton(text: String, onClick: Function1<*, *>, composer: Composer, id: Int, changed: Int) = composer.call(0) {
    RouteTabItem(text, id) { (onClick as Function1<Any?, Any?>).invoke(it) }
}
