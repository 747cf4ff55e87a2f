package app.navigation

import androidx.navigation.NavOptions

// NavController.navigateTo(controller, route, options, defaults): the static form of
// navigate(route) with its default arguments.
fun androidx.navigation.NavController.Companion.navigateTo(
    navController: androidx.navigation.NavController,
    route: String,
    navOptions: NavOptions?,
    defaults: Int,
) = navController.navigate(route, navOptions)
