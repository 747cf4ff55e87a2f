/*
 * Builds a NavHostController usable outside composition. A lifecycle owner fixed at RESUMED, a
 * fresh view model store and a compose navigator are set before the graph, because the graph's
 * composable destinations need that navigator registered.
 */
package app.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph

/** Test helper: a resumed NavHostController whose graph holds [routes] as empty destinations, the first one the start. */
fun testNavController(vararg routes: String) = NavHostController().apply {
    val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    owner.lifecycle.currentState = Lifecycle.State.RESUMED
    setLifecycleOwner(owner)
    setViewModelStore(ViewModelStore())
    navigatorProvider.addNavigator(ComposeNavigator())
    // With no routes, first() throws.
    graph = createGraph(startDestination = routes.first()) {
        routes.forEach { composable(it) {} }
    }
}
