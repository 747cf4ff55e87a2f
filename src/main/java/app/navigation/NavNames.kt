package app.navigation

import androidx.navigation.NavOptions

// The navigation library's controllers under the names the screens' lambdas import (app.navigation.NavController,
// TabNavController), and NavController.navigateTo(controller, route, options, defaults): the static form of
// navigate(route) with its default arguments.
typealias NavController = androidx.navigation.NavController
typealias TabNavController = androidx.navigation.NavHostController

fun androidx.navigation.NavController.Companion.navigateTo(
    navController: androidx.navigation.NavController,
    route: String,
    navOptions: NavOptions?,
    defaults: Int,
) = navController.navigate(route, navOptions)
