package app.compose.theme

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * [addDestination] as the lowered graph builders call it (the tab routes): the destination's content is a
 * Function4 of its scope, its back stack entry, the composer and the changed flags; the transitions given as
 * null keep the graph's own.
 */
fun addDestination(
    builder: NavGraphBuilder,
    route: String,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)?,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)?,
    content: Function4<*, *, *, *, *>,
) {
    @Suppress("UNCHECKED_CAST")
    val lowered = content as (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit
    builder.composable(
        route = route,
        enterTransition = enterTransition,
        popEnterTransition = popEnterTransition ?: enterTransition,
        popExitTransition = popExitTransition,
    ) { entry -> lowered(this, entry, currentComposer, 0) }
}
