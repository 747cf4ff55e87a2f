// Glue, not first-commit code: members of the Navigation library's classes under the shortened names that lowered
// code calls (see docs/shortened-names.tsv), forwarding to the real ones (import p3.r / p3.b / ...).
package p3

/** NavController.r(controller, route, null, 6): the lowered navigate(route) call with its options left at their defaults. */
fun androidx.navigation.NavController.Companion.r(controller: androidx.navigation.NavController, route: String, options: androidx.navigation.NavOptions?, mask: Int) =
    controller.navigate(route, options)

/** The same lowered navigate(route) call under the name that the airplane pickers give it (NavController.navigateRoute). */
fun androidx.navigation.NavController.Companion.navigateRoute(controller: androidx.navigation.NavController, route: String, options: androidx.navigation.NavOptions?, mask: Int) =
    controller.navigate(route, options)

/** The navigate(route) { } options builder: b(route, popUpTo) = popUpTo(route, popUpTo). */
fun androidx.navigation.NavOptionsBuilder.b(route: String, popUpToBuilder: (androidx.navigation.PopUpToBuilder) -> Any?) =
    popUpTo(route) { popUpToBuilder(this) }

/** options.a(id, popUpTo) = popUpTo(id, popUpTo). */
fun androidx.navigation.NavOptionsBuilder.a(id: Int, popUpToBuilder: (androidx.navigation.PopUpToBuilder) -> Any?) =
    popUpTo(id) { popUpToBuilder(this) }

/** handle.e(value, key) = SavedStateHandle.set(key, value). */
fun <T> androidx.lifecycle.SavedStateHandle.e(value: T, key: String) = set(key, value)
