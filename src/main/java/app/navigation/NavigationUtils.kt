package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

object NavigationUtils {
    /** Goes back one screen, unless the current screen is the first of its graph. */
    @JvmStatic
    fun popIfNotRoot(navController: NavController) {
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        }
    }

    /** The static form of [NavController.navigateBack] (callers that name NavHelper). */
    @JvmStatic
    fun navigateBack(navController: NavController) = popIfNotRoot(navController)
}

/** Back to the previous screen of this controller's stack. */
fun NavController.goBack() {
    popBackStack()
}

/** Back to the previous screen; on the first screen of the graph nothing happens. */
fun NavController.navigateBack() {
    NavigationUtils.popIfNotRoot(this)
}

/** A screen that slides in from the end and back out to it. */
fun NavGraphBuilder.addScreen(
    route: String,
    arguments: List<NamedNavArgument>,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(
        route, arguments,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        content = content,
    )
}

/** A screen that slides up over the current one and back down when it closes. */
fun NavGraphBuilder.addModalScreen(
    route: String,
    arguments: List<NamedNavArgument>,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(
        route, arguments,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down) },
        content = content,
    )
}

/** A screen without arguments, shown with the graph's default transitions. */
fun NavGraphBuilder.addSimpleScreen(
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(route, content = content)
}
