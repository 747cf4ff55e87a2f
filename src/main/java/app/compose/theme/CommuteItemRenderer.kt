package app.compose.theme

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import lowered.callValue

/** Pieces of the route table and of scrolling lists that the screens share. */
object CommuteItemRenderer {
    /** The route argument [name], set up by [builder] (its type, default and nullability). */
    @JvmStatic
    fun navArgument(name: String, builder: (NavArgumentBuilder) -> Any?): NamedNavArgument =
        androidx.navigation.navArgument(name) { builder(this) }

    /**
     * The factory that makes the view models of [owner]'s screens: the hosting activity's Hilt factory (from the app's
     * graph), as hiltViewModel takes it, whatever entry holds them; a route result page asks it for its page model.
     */
    @Composable
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun currentScope(owner: androidx.lifecycle.ViewModelStoreOwner): androidx.lifecycle.ViewModelProvider.Factory =
        (androidx.compose.ui.platform.LocalContext.current as androidx.lifecycle.HasDefaultViewModelProviderFactory)
            .defaultViewModelProviderFactory

    /** A scroll position kept across recompositions, starting at the top. */
    @JvmStatic
    fun rememberScroll(composer: Composer): ScrollState = composer.callValue(0) { rememberScrollState() }

    /** [modifier] scrolling its content vertically with [state] (renderStationLines' list). */
    @JvmStatic
    fun scroll(modifier: androidx.compose.ui.Modifier, state: ScrollState): androidx.compose.ui.Modifier =
        modifier.verticalScroll(state)

    /** Two messages, one above the other (the second smaller), as its restart lambda calls it. */
    @JvmStatic
    fun showTwoMessages(first: String, second: String, composer: Composer, changed: Int) = composer.call(changed) {
        androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            androidx.compose.material3.Text(first, fontSize = 15.sp)
            androidx.compose.material3.Text(second, fontSize = 13.sp, color = app.compose.color.ColorPalette.SubText)
        }
    }
}
