// Glue, not first-commit code: members of the Navigation library's classes under the shortened names that lowered
// code calls (see docs/shortened-names.tsv), forwarding to the real ones (import p3.m / p3.b / ...).
package p3

/** entry.b(): the entry's saved state handle. */
fun androidx.navigation.NavBackStackEntry.b(): androidx.lifecycle.SavedStateHandle = savedStateHandle

/** NavController.r(controller, route, null, 6): the lowered navigate(route) call with its options left at their defaults. */
fun androidx.navigation.NavController.Companion.r(controller: androidx.navigation.NavController, route: String, options: androidx.navigation.NavOptions?, mask: Int) =
    controller.navigate(route, options)

/** The same lowered navigate(route) call under the name that the airplane pickers give it (NavController.navigateRoute). */
fun androidx.navigation.NavController.Companion.navigateRoute(controller: androidx.navigation.NavController, route: String, options: androidx.navigation.NavOptions?, mask: Int) =
    controller.navigate(route, options)

/** p3.a / entry.a(): the entry's arguments (Android's Bundle; here the SavedState, read with androidx.savedstate.getString etc.). */
fun androidx.navigation.NavBackStackEntry.a(): androidx.savedstate.SavedState? = arguments

/** The navigate(route) { } options builder: b(route, popUpTo) = popUpTo(route, popUpTo), .b = launchSingleTop, .c = restoreState. */
fun androidx.navigation.NavOptionsBuilder.b(route: String, popUpToBuilder: (androidx.navigation.PopUpToBuilder) -> Any?) =
    popUpTo(route) { popUpToBuilder(this) }

var androidx.navigation.NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }

var androidx.navigation.NavOptionsBuilder.c: Boolean
    get() = restoreState
    set(value) {
        restoreState = value
    }

/**
 * nc.k(): the controller's graph; graph.f the graph's own id (popping up to it leaves none of its screens, as the
 * splash's move to the main tabs needs), graph.k its start destination's id (popUpTo targets).
 */
fun androidx.navigation.NavController.k(): androidx.navigation.NavGraph = graph

val androidx.navigation.NavGraph.f: Int get() = id

val androidx.navigation.NavGraph.k: Int get() = startDestinationId

/** options.a(id, popUpTo) = popUpTo(id, popUpTo). */
fun androidx.navigation.NavOptionsBuilder.a(id: Int, popUpToBuilder: (androidx.navigation.PopUpToBuilder) -> Any?) =
    popUpTo(id) { popUpToBuilder(this) }

/** handle.e(value, key) = SavedStateHandle.set(key, value). */
fun <T> androidx.lifecycle.SavedStateHandle.e(value: T, key: String) = set(key, value)
