package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.compose.resources.UiComponents
import app.navigation.NavRouteContent

// The root graph's screens (LambdaDispatcher's kind 5): each reads its arguments from its back stack
// entry the way the tab graph's destinations do, through the matching NavRouteContent branch.

@Composable
private fun AnimatedContentScope.route(navController: NavHostController, routeId: Int, entry: NavBackStackEntry) {
    NavRouteContent(navController, routeId).invoke(this, entry, currentComposer, 0)
}

@Composable
fun AnimatedContentScope.SearchStationScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 0, entry)

@Composable
fun AnimatedContentScope.AirplaneSelectOptionScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 1, entry)

@Composable
fun AnimatedContentScope.TransitAlarmScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 2, entry)

@Composable
fun AnimatedContentScope.TrafficDetailScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 3, entry)

@Composable
fun AnimatedContentScope.SelectSingleOptionScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 9, entry)

@Composable
fun AnimatedContentScope.SelectMultipleOptionScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 10, entry)

@Composable
fun AnimatedContentScope.BusFacilitiesScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 11, entry)

@Composable
fun AnimatedContentScope.TransitBoardScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 13, entry)

@Composable
fun AnimatedContentScope.TransitSettingDetailScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 14, entry)

@Composable
fun AnimatedContentScope.SelectDateTimeDepartureScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 15, entry)

@Composable
fun AnimatedContentScope.MapSearchStationScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 17, entry)

@Composable
fun MapNearlySpotScreen(navController: NavHostController) =
    UiComponents.MapNearlySpotScreen(navController, null, currentComposer, 0)

@Composable
fun HowToCancelScreen(navController: NavHostController) =
    UiComponents.HowToCancelScreen(navController, null, currentComposer, 0)

@Composable
fun TimetableFilterScreen(navController: NavHostController) =
    UiComponents.TimetableFilterScreen(navController, null, currentComposer, 0)
