@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Library lambda under a shortened name, not first-commit code: A.Q_2 kind 19 is navigation-compose's NavHost entry
// content, the destination's content for its back stack entry in the AnimatedContent scope (LazyTrainItemLambda
// variant 1 passes it to LocalOwnersProvider). No other kind is named.
package A

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import lowered.call

class Q_2(private val kind: Int, private val entry: NavBackStackEntry, private val scope: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call(changed) {
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = (entry.destination as ComposeNavigator.Destination).content
        content(scope as AnimatedContentScope, entry)
    }
}
