package app.compose.theme

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import lowered.callValue

/** Pieces of the route table and of scrolling lists that the screens share. */
object CommuteItemRenderer {
    /** The route argument [name], set up by [builder] (its type, default and nullability). */
    @JvmStatic
    fun navArgument(name: String, builder: (NavArgumentBuilder) -> Any?): NamedNavArgument =
        androidx.navigation.navArgument(name) { builder(this) }

    /** A scroll position kept across recompositions, starting at the top. */
    @JvmStatic
    fun rememberScroll(composer: Composer): ScrollState = composer.callValue(0) { rememberScrollState() }
}
