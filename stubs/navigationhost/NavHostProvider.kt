// Stand-in, not first-commit code: navigationhost.NavHostProvider is the Compose NavHost's navigator under a shortened
// name, as app.timetable.CallbackDisposer (kind 6) ends an entry's exit transition: getState().markTransitionComplete
// hands the entry to the navigator's public onTransitionComplete (navigation-compose, served).
package navigationhost

import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

class NavHostProvider(private val navigator: ComposeNavigator) {
    fun getState(): TransitionState = TransitionState(navigator)

    class TransitionState(private val navigator: ComposeNavigator) {
        fun markTransitionComplete(entry: NavBackStackEntry) = navigator.onTransitionComplete(entry)
    }
}
