/*
 * Renders one navigation destination per instance. The constructor fixes a route number, and each
 * time invoke is called with a back stack entry, a when on that number picks a screen function. It
 * reads that screen's typed arguments from the entry by key and passes them on with the shared
 * NavHostController, SharedViewModel and Composer. A required argument that comes back null
 * throws, while an optional one falls back to a default such as 0, false or a fixed string.
 * Several route numbers share a branch, and any number that is not listed renders the support
 * registration screen.
 */
package app.navigation

import app.compose.theme.homePlaceScreen
import app.compose.theme.myDataTrafficScreen
import androidx.savedstate.getBoolean
import androidx.savedstate.getInt
import androidx.savedstate.getLong
import androidx.savedstate.getString

import app.compose.theme.AirportField
import app.compose.theme.BookmarkDetailContent
import app.compose.theme.ComposeScreens
import app.compose.theme.ConditionScreen
import app.compose.theme.TransitAlarmPassNotification
import app.compose.theme.TransitComposables
import app.compose.theme.TransitResultUtils
import app.compose.theme.ViewModelProviderHelper
import app.holiday.calendar.DateSelectScreen
import app.membership.SupportRegistrationScreen
import app.selectstation.SelectStationScreen
import app.support.SupportScreen
import app.timetable.ui.CountdownScreen
import app.traffic.TrafficDetailScreen
import app.ui2.ComposeSections
import app.screens.MainTabHostScreen
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.google.gson.Gson
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope

/**
 * Content of the navigation-graph destinations: `routeId` selects which
 * screen is rendered, reading the screen's arguments from the back stack entry.
 */
class ComposableRouteHandler(
    private val navController: NavHostController,
    private val sharedViewModel: SharedViewModel,
    private val routeId: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * The Function4 shape lets an instance stand where a destination content lambda is expected.
     * The incoming Int is not forwarded: each screen call gets 0 in its place, and the traffic and
     * report screens also get one extra trailing Int.
     */
    override fun invoke(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, zero: Int) {
        when (routeId) {

            // Routes 0 and 11 render the same web view. An empty title is turned into null, so a
            // missing title and an empty title reach webViewScreen the same way, but a missing url
            // throws an exception before the screen is built.
            0, 11 -> {
                // WebView with title + url
                val title = backStackEntry.arguments
                    ?.getString("title")
                    ?.takeIf { it.isNotEmpty() }
                // The elvis throw fires when the arguments are null or the lookup yields null; an
                // empty url string is not rejected here.
                val url = backStackEntry.arguments?.getString("url")
                    ?: throw Exception("URL is required")
                ViewModelProviderHelper.webViewScreen(
                    navController, null, sharedViewModel, title, url, composer, 0
                )
            }

            1 -> {
                // When svid yields null, the fixed string paid_common_null is passed instead, so
                // the screen always receives a non-null id. For example, an entry with no
                // arguments gives paid_common_null, a null source and targetScreen 0.
                val paidSvid = backStackEntry.arguments?.getString("svid") ?: "paid_common_null"
                val source = backStackEntry.arguments?.getString("source")
                val targetScreen = backStackEntry.arguments?.getInt("targetScreen") ?: 0
                SupportRegistrationScreen(
                    navController,
                    null,
                    paidSvid,
                    targetScreen,
                    source,
                    sharedViewModel,
                    composer,
                    0
                )
            }

            // Routes 2 and 25 both show the airport selection screen, which reads nothing from the
            // back stack.
            2, 25 -> {
                AirportField.airportSelectScreen(navController, null, sharedViewModel, composer, 0)
            }

            3 -> {
                // dateDate is read as a Long and calendarType as an Int. Both are mandatory, so
                // navigating here without either one throws before DateSelectScreen is composed.
                val date = backStackEntry.arguments?.getLong("dateDate")
                    ?: throw Exception("date is required")
                val calendarType = backStackEntry.arguments?.getInt("calendarType")
                    ?: throw Exception("calendarType is required")
                DateSelectScreen(navController, date, calendarType, sharedViewModel, composer, 0)
            }

            4 -> {
                // The selected item index is mandatory for the alarm pass notification; a null
                // throws.
                val itemSelected = backStackEntry.arguments?.getInt("itemSelected")
                    ?: throw Exception("itemSelected is required")
                TransitAlarmPassNotification(navController, itemSelected, sharedViewModel, composer, 0)
            }

            5 -> {
                // The countdown screen needs both the Int timetable position and the Long
                // date-time; a null for either one throws.
                val posTimeTableArg = backStackEntry.arguments?.getInt("posTimeTableArg")
                    ?: throw Exception("posTimeTableArg is required")
                val dateTimeArg = backStackEntry.arguments?.getLong("dateTimeArg")
                    ?: throw Exception("posTimeTableArg is required")
                CountdownScreen.CountdownContent(
                    navController,
                    posTimeTableArg,
                    dateTimeArg,
                    sharedViewModel,
                    null,
                    composer,
                    0
                )
            }

            6 -> {
                ConditionScreen.showCommuteTicketScreen(navController, sharedViewModel, null, composer, 0)
            }

            7 -> {
                // Route 7 hosts the main tab screen and passes null for three of its parameters.
                ComposeSections.MainTabHostScreen(
                    navController,
                    sharedViewModel,
                    null,
                    null,
                    null,
                    composer,
                    0
                )
            }

            8, 18 -> {
                // The transit setting arrives as a JSON string. A null or empty value gives a null
                // setting, and any other value is parsed by Gson into TransitSettingDTO, so routes
                // 8 and 18 can open without a setting. Malformed JSON makes fromJson throw.
                val transitSettingJson = backStackEntry.arguments?.getString("transitSetting")
                val transitSetting: TransitSettingDTO? = if (transitSettingJson.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson(transitSettingJson, TransitSettingDTO::class.java)
                }
                // Unlike the setting itself, the setting type is mandatory for both routes.
                val transitSettingType = backStackEntry.arguments?.getInt("transitSettingType")
                    ?: throw Exception("transitSettingType is required")
                ComposeScreens.transitSettingScreen(
                    navController, null, sharedViewModel, transitSetting, transitSettingType, composer, 0
                )
            }

            9 -> {
                // Route 9 reads the fromField key on its own and passes it to SelectStationScreen
                // as its index argument; a null throws.
                val filteredOdUiItemIndex = backStackEntry.arguments?.getInt("fromField")
                    ?: throw Exception("From field is required")
                SelectStationScreen(navController, filteredOdUiItemIndex, sharedViewModel, null, composer, 0)
            }

            10 -> {
                // Route 10 needs both the train flag and the fromField index. A null for either
                // one throws before the timetable station picker is built, and the flag is checked
                // first.
                val isTrain = backStackEntry.arguments?.getBoolean("isTrain")
                    ?: throw Exception("Is train is required")
                val fromField = backStackEntry.arguments?.getInt("fromField")
                    ?: throw Exception("From field is required")
                ComposeSections.TimetableSelectStationScreen(
                    navController, isTrain, fromField, sharedViewModel, null, composer, 0
                )
            }

            12 -> {
                AirportField.airportSearchScreen(navController, null, sharedViewModel, composer, 0)
            }

            13 -> {
                ComposeScreens.campaignListScreen(navController, null, sharedViewModel, composer, 0)
            }

            14 -> {
                // Route 14 treats both arguments as optional. A null place_type becomes 0 and a
                // null from_transit_screen becomes false, so the route works even when the entry
                // has no arguments.
                val placeType = backStackEntry.arguments?.getInt("place_type") ?: 0
                val fromTransitScreen = backStackEntry.arguments?.getBoolean("from_transit_screen") ?: false
                TransitComposables.homePlaceScreen(
                    navController, placeType, fromTransitScreen, sharedViewModel, null, composer, 0
                )
            }

            15 -> {
                // The tab index is mandatory; a null throws instead of picking a default tab.
                val tabIndex = backStackEntry.arguments?.getInt("tabIndex")
                    ?: throw Exception("tabIndex is required")
                BookmarkDetailContent.tabScreen(navController, sharedViewModel, null, tabIndex, composer, 0)
            }

            16 -> {
                // Route 16 reads the same place_type key with the same 0 fallback as route 14, but
                // it calls a different homePlaceScreen that takes no transit flag.
                val placeType = backStackEntry.arguments?.getInt("place_type") ?: 0
                ComposeScreens.homePlaceScreen(navController, placeType, sharedViewModel, null, composer, 0)
            }

            17 -> {
                // All four traffic-line arguments are mandatory. They are checked in this order:
                // code, name, detourable, transit-detail flag. The first null among them throws.
                val lineCode = backStackEntry.arguments?.getString("lineCode")
                    ?: throw Exception("line_code is required")
                val lineName = backStackEntry.arguments?.getString("lineName")
                    ?: throw Exception("line_name is required")
                val detourable = backStackEntry.arguments?.getBoolean("detourable")
                    ?: throw Exception("detourable is required")
                val isFromTransitDetail = backStackEntry.arguments?.getBoolean("isFromTransitDetail")
                    ?: throw Exception("isFromTransitDetail is required")
                TrafficDetailScreen(
                    navController, null, sharedViewModel, lineCode, lineName, detourable, isFromTransitDetail,
                    composer, 0, 2
                )
            }

            19 -> {
                // A null type_station falls back to 0, so the condition detail screen always
                // receives an Int.
                val typeStation = (backStackEntry.arguments?.getInt("type_station") ?: 0)
                ConditionScreen.conditionDetailScreen(navController, typeStation, sharedViewModel, null, null, composer, 0)
            }

            20 -> {
                // Route 20 reads nothing from the back stack; every input to the report station
                // picker is fixed here.
                ComposeSections.ReportSelectStationScreen(
                    navController,
                    null,
                    null,
                    null,
                    true,
                    sharedViewModel,
                    null,
                    composer,
                    24576,
                    78
                )
            }

            21 -> {
                // Routes 21 through 24 read no arguments and differ only in which screen they
                // render.
                AirportField.airportSettingScreen(navController, sharedViewModel, null, null, composer, 0)
            }

            22 -> {
                TransitComposables.myDataTrafficScreen(navController, sharedViewModel, null, null, composer, 0)
            }

            23 -> {
                TransitResultUtils.TicketInfoScreen(navController, sharedViewModel, null, composer, 0)
            }

            24 -> {
                SupportScreen(navController, null, sharedViewModel, composer, 0)
            }

            else -> {
                // Every routeId without its own branch, such as 26 or a negative number, ends up
                // here and repeats route 1: the same keys, the same paid_common_null and 0
                // fallbacks, and the same call.
                val paidSvid = backStackEntry.arguments?.getString("svid") ?: "paid_common_null"
                val targetScreen = backStackEntry.arguments?.getInt("targetScreen") ?: 0
                val source = backStackEntry.arguments?.getString("source")
                SupportRegistrationScreen(
                    navController,
                    null,
                    paidSvid,
                    targetScreen,
                    source,
                    sharedViewModel,
                    composer,
                    0
                )
            }
        }
    }
}
