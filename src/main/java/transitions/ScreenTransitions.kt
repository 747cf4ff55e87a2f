package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * The screens' transitions (ComposeUtils.primaryScreen / secondaryScreen), as app.navigation.NavigationUtils adds
 * its screens: primary screens slide in from the end and back out to it, secondary ones slide up and back down.
 */
object ScreenTransitions {
    @JvmField
    val primaryEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) }

    @JvmField
    val primaryExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) }

    @JvmField
    val secondaryEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up) }

    @JvmField
    val secondaryExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) }
}
