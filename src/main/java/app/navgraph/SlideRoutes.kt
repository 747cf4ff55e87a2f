package app.navgraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import app.navigation.addScreen

// The root graph's slide-in destinations (the routes' content lambdas name their scope "slideComposable"):
// the graph builders call these with the destination's lowered content, a Function4 of the destination's
// scope, its back stack entry, the composer and the changed flags. They are the project's NavGraphBuilder.addScreen.

/** A destination without arguments that slides in from the end and back out to it. */
fun addRouteNoArgs(builder: NavGraphBuilder, route: String, content: Function4<*, *, *, *, *>) =
    addExitRoute(builder, route, emptyList(), content)

/** A destination with [arguments] that slides in from the end and back out to it. */
fun addExitRoute(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>, content: Function4<*, *, *, *, *>) {
    @Suppress("UNCHECKED_CAST")
    val lowered = content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    builder.addScreen(route, arguments) { entry -> lowered(this, entry, currentComposer, 0) }
}
