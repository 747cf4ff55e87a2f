/*
 * Maps each root-graph destination to its screen in one of three ways: a NavRouteContent id
 * through route, a ComposableRouteHandler id plus the shared view model through handlerRoute, or a
 * direct call to the screen composable. Screens with required arguments throw a plain Exception
 * when one is absent, before anything of the screen is composed.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.savedstate.getString
import androidx.savedstate.read
import app.compose.resources.UiComponents
import app.compose.theme.AirportField
import app.compose.theme.TransitAlarmPassNotification
import app.holiday.calendar.DateSelectScreen
import app.membership.SupportRegistrationScreen as SupportRegistrationContent
import app.navigation.ComposableRouteHandler
import app.navigation.NavRouteContent
import app.timetable.ui.CountdownScreen
import app.ui2.ComposeSections
import com.altezo.android.viewmodel.SharedViewModel

// The root graph's screens (LambdaDispatcher's kind 5): each reads its arguments from its back stack
// entry the way the tab graph's destinations do, through the matching NavRouteContent or
// ComposableRouteHandler branch. Where the root graph declares an argument as text that the branch
// reads as a number (fromField, targetScreen, dateDate, calendarType, itemSelected, dateTimeArg), the
// screen parses the text and calls the branch's screen itself.

@Composable
private fun AnimatedContentScope.route(navController: NavHostController, routeId: Int, entry: NavBackStackEntry) {
    // Builds the NavRouteContent for routeId and invokes it with this AnimatedContentScope, the
    // entry, the current composer and 0 as changed flags; the scope receiver is why every route
    // wrapper below is an AnimatedContentScope extension.
    NavRouteContent(navController, routeId).invoke(this, entry, currentComposer, 0)
}

/**
 * This wrapper and the ten below it up to MapSearchStationScreen differ only in the id they pass,
 * so each id must match the NavRouteContent branch of that screen.
 */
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

/**
 * Id 17 is the last of the NavRouteContent wrappers; ids such as 4, 12 and 16 are not routed from
 * this file.
 */
@Composable
fun AnimatedContentScope.MapSearchStationScreen(navController: NavHostController, entry: NavBackStackEntry) =
    route(navController, 17, entry)

/** The voice input (the tab graph's NavRouteContent route 4): the recognised text goes back under "voiceSearchData". */
@Composable
fun VoiceSearchScreen(navController: NavHostController) = AirportField.Content(navController)

/**
 * Passes null as the view model, as the direct calls below that take one also do.
 */
@Composable
fun MapNearlySpotScreen(navController: NavHostController) =
    UiComponents.MapNearlySpotScreen(navController, null, currentComposer, 0)

@Composable
fun HowToCancelScreen(navController: NavHostController) =
    UiComponents.HowToCancelScreen(navController, null, currentComposer, 0)

@Composable
fun TimetableFilterScreen(navController: NavHostController) =
    UiComponents.TimetableFilterScreen(navController, null, currentComposer, 0)

/**
 * Same shape as route, but ComposableRouteHandler also receives the shared view model, so only
 * screens that need it are routed this way.
 */
@Composable
private fun AnimatedContentScope.handlerRoute(navController: NavHostController, sharedViewModel: SharedViewModel, routeId: Int, entry: NavBackStackEntry) {
    ComposableRouteHandler(navController, sharedViewModel, routeId).invoke(this, entry, currentComposer, 0)
}

/**
 * The safe call makes this null when the entry carries no arguments bundle, and the callers treat
 * that null as a missing argument.
 */
private fun NavBackStackEntry.text(key: String): String? = arguments?.getString(key)

/**
 * Handler id 0.
 */
@Composable
fun AnimatedContentScope.WebViewScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) =
    handlerRoute(navController, sharedViewModel, 0, entry)

/**
 * Handler id 8.
 */
@Composable
fun AnimatedContentScope.TransitSettingScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) =
    handlerRoute(navController, sharedViewModel, 8, entry)

/** The account screen; the tab graph reaches it as ComposableRouteHandler's id 25. */
@Composable
fun AccountScreen(navController: NavHostController, sharedViewModel: SharedViewModel) =
    app.compose.theme.AirportField.airportSelectScreen(navController, null, sharedViewModel, currentComposer, 0)

@Composable
fun BriraRelMyLocationScreen(navController: NavHostController) =
    app.alarm.ui.AlarmScreen(navController, null, currentComposer, 0)

@Composable
fun SelectStationScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) {
    // toInt throws NumberFormatException on non-numeric text, while a missing value throws the
    // plain Exception; for example, "1" becomes 1.
    val fromField = entry.text("fromField")?.toInt() ?: throw Exception("From field is required")
    app.selectstation.SelectStationScreen(navController, fromField, sharedViewModel, null, currentComposer, 0)
}

@Composable
fun TimetableSelectStationScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) {
    // isTrain is read as a real Boolean through read and getBooleanOrNull, unlike fromField on the
    // next line, which arrives as text and is parsed.
    val isTrain = entry.arguments?.read { getBooleanOrNull("isTrain") } ?: throw Exception("Is train is required")
    val fromField = entry.text("fromField")?.toInt() ?: throw Exception("From field is required")
    ComposeSections.TimetableSelectStationScreen(navController, isTrain, fromField, sharedViewModel, null, currentComposer, 0)
}

@Composable
fun SupportRegistrationScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) {
    // The same keys and defaults as ComposableRouteHandler's id 1.
    val paidSvid = entry.text("svid") ?: "paid_common_null"
    val source = entry.text("source")
    // toIntOrNull makes both missing and malformed text fall back to 0 instead of throwing; it is
    // the only lenient parse in this file, so "abc" becomes 0.
    val targetScreen = entry.text("targetScreen")?.toIntOrNull() ?: 0
    SupportRegistrationContent(navController, null, paidSvid, targetScreen, source, sharedViewModel, currentComposer, 0)
}

@Composable
fun CalendarScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) {
    // The date is parsed with toLong, so text such as "42" becomes 42L, and a non-numeric value
    // throws NumberFormatException.
    val date = entry.text("dateDate")?.toLong() ?: throw Exception("date is required")
    // calendarType follows the same rule: it must be present and must parse as an Int.
    val calendarType = entry.text("calendarType")?.toInt() ?: throw Exception("calendarType is required")
    DateSelectScreen(navController, date, calendarType, sharedViewModel, currentComposer, 0)
}

@Composable
fun WheelPickerScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) {
    // Required, and it must parse as an Int, for example "3" becomes 3.
    val itemSelected = entry.text("itemSelected")?.toInt() ?: throw Exception("itemSelected is required")
    TransitAlarmPassNotification(navController, itemSelected, sharedViewModel, currentComposer, 0)
}

@Composable
fun TimetableCountDownScreen(navController: NavHostController, sharedViewModel: SharedViewModel, entry: NavBackStackEntry) {
    // posTimeTableArg is stored as an Int and read directly, whereas dateTimeArg on the next line
    // is text that must parse as a Long.
    val posTimeTableArg = entry.arguments?.read { getIntOrNull("posTimeTableArg") } ?: throw Exception("posTimeTableArg is required")
    val dateTimeArg = entry.text("dateTimeArg")?.toLong() ?: throw Exception("dateTimeArg is required")
    // The view model slot is null, and both parsed values are passed in the order CountdownContent
    // declares them.
    CountdownScreen.CountdownContent(navController, posTimeTableArg, dateTimeArg, sharedViewModel, null, currentComposer, 0)
}
