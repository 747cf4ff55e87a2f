/*
 * Renders the body of one navigation destination. An instance is built with the NavHostController
 * and a fixed routeId, then called as a four-argument composable content lambda for each back
 * stack entry. On each call, routeId picks one branch. That branch reads the destination's
 * arguments from the entry's Bundle, converts them where needed (Gson for JSON objects, org.json
 * for a flat key map, string coordinates to Double) and passes them with the controller to one
 * screen composable. Each argument is either required and throws when missing, or defaulted to an
 * empty string, null or -1, and ids outside 0 through 15 share one fallback screen.
 */
package app.navigation

import app.ui2.TorvofenFareScreen
import app.ui2.BriraRelScreen
import androidx.savedstate.getBoolean
import androidx.savedstate.getInt
import androidx.savedstate.getLong
import androidx.savedstate.getString

import android.os.Bundle
import app.compose.BusTimetableScreen
import app.screens.TimetableScreen
import app.compose.theme.AirportField
import app.compose.theme.ConditionScreen
import app.compose.theme.HistoryScreen
import app.compose.theme.TransitResultUtils
import app.compose.theme.ViewModelProviderHelper
import app.lasttrain.alarm.BriraRelRoute
import app.brirarel.TransitComposables
import app.map.StationInfoScreen
import app.report.ReportDirection
import app.screen.TimetableRoute
import app.ui.UiHelpers
import app.ui2.AppUiUtils
import app.ui2.ComposeSections
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDTO
import com.google.gson.Gson
import org.json.JSONObject
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedContentScope

// Content of the slide-in navigation destinations; routeId selects the screen.
class RouteContent(val navController: NavHostController, val routeId: Int) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * Every screen call receives the same composer with a literal 0 as its changed value instead
     * of the incoming changed. A required argument that cannot be read raises a plain Exception
     * during composition, so navigation to a route must supply every key its branch requires.
     */
    override fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // routeId is fixed at construction, so the same branch runs on every recomposition of this
        // instance.
        when (routeId) {
            0 -> {
                // For string keys the throw fires both when the entry has no arguments and when
                // the key is absent, because Bundle.getString returns null for a missing key.
                val title = navBackStackEntry.arguments?.getString("title")
                    ?: throw Exception("title is required")
                // Bundle.getInt never returns null, so this throw fires only when the entry has no
                // arguments at all; a missing "type" key reads as 0.
                val type = navBackStackEntry.arguments?.getInt("type")
                    ?: throw Exception("type is required")
                // Optional: a null setting is passed through to the screen unchanged.
                val transitSetting: TransitSettingDTO? = ConditionScreen.transitSettingOf(navBackStackEntry)
                AirportField.TransitSettingsScreen(navController, null, title, type, transitSetting, composer, 0)
            }
            1 -> {
                // The station arrives as a JSON string that Gson maps onto StationDTO by field
                // name.
                val stationData = navBackStackEntry.arguments?.getString("station_data")
                val station: StationDTO = Gson().fromJson(stationData, StationDTO::class.java)
                HistoryScreen.HistoryContent(navController, station, null, composer, 0)
            }
            2 -> {
                // The messages say lineNameArg, lineIdArg and oldLineIdArg while the keys read are
                // lineName, lineId and oldLineId, so search by key rather than by message text.
                val lineName = navBackStackEntry.arguments?.getString("lineName")
                    ?: throw Exception("lineNameArg is required")
                val lineId = navBackStackEntry.arguments?.getString("lineId")
                    ?: throw Exception("lineIdArg is required")
                val oldLineId = navBackStackEntry.arguments?.getString("oldLineId")
                    ?: throw Exception("oldLineIdArg is required")
                ComposeSections.ReportSelectStationScreen(
                    navController, lineName, lineId, oldLineId, false, null, null, composer, 0, 112
                )
            }
            3 -> {
                val tabTimeAlarmId = navBackStackEntry.arguments?.getString("tabTimeAlarmId")
                    ?: throw Exception("tabTimeAlarmId is not initialized")
                // As with getInt, getBoolean yields false for a missing key, so only a null
                // arguments Bundle reaches this throw.
                val isFromMyPage = navBackStackEntry.arguments?.getBoolean("isFromMyPage")
                    ?: throw Exception("isFromMyPage is not initialized")
                TransitComposables.BriraRelDetailScreen(
                    navController, null, tabTimeAlarmId, isFromMyPage, composer, 0
                )
            }
            4 -> {
                // Reads no arguments; only the controller is passed.
                AppUiUtils.BriraRelScreen(navController, null, composer, 0)
            }
            5 -> {
                val stationName = navBackStackEntry.arguments?.getString("stationName")
                    ?: throw Exception("stationNameArg is required")
                val stationCode = navBackStackEntry.arguments?.getString("stationCode")
                    ?: throw Exception("stationCodeArg is required")
                // Unlike stationName and stationCode, these two are optional and reach
                // ReportDirectionScreen as null when absent.
                val oldLineId = navBackStackEntry.arguments?.getString("oldLineId")
                val lineName = navBackStackEntry.arguments?.getString("lineName")
                ReportDirection.ReportDirectionScreen(
                    navController, stationName, stationCode, oldLineId, lineName, null, composer, 0
                )
            }
            6 -> {
                val stationName = navBackStackEntry.arguments?.getString("stationName")
                    ?: throw Exception("stationNameArg is required")
                val line = navBackStackEntry.arguments?.getString("line")
                    ?: throw Exception("lineArg is required")
                val lineId = navBackStackEntry.arguments?.getString("lineId")
                    ?: throw Exception("lineIdArg is required")
                val direction = navBackStackEntry.arguments?.getString("direction")
                    ?: throw Exception("directionArg is required")
                UiHelpers.renderSentReportScreen(
                    navController, stationName, line, lineId, direction, null, composer, 0
                )
            }
            7 -> {
                // The message mentions index although the key is isFromMain; a missing key reads
                // as false rather than throwing.
                val isFromMain = navBackStackEntry.arguments?.getBoolean("isFromMain")
                    ?: throw Exception("index is required")
                val typeSearch = navBackStackEntry.arguments?.getInt("typeSearch")
                    ?: throw Exception("typeSearch is required")
                val isFromTop = navBackStackEntry.arguments?.getBoolean("isFromTop")
                    ?: throw Exception("isFromTop is required")
                // A missing dateSearch reads as 0L; only a null arguments Bundle throws.
                val dateSearch = navBackStackEntry.arguments?.getLong("dateSearch")
                    ?: throw Exception("dateSearch is required")
                val isFromAdvice = navBackStackEntry.arguments?.getBoolean("isFromAdvice")
                    ?: throw Exception("isFromAdvice is required")
                AirportField.AirportSearchScreen(
                    isFromMain, isFromTop, isFromAdvice, typeSearch, dateSearch, navController, null, composer, 0
                )
            }
            8 -> {
                // Optional here: null or empty data leads to a null Bundle instead of an
                // exception.
                val data = navBackStackEntry.arguments?.getString("data")
                // Copies every key of the JSON object in "data" into a Bundle as string values.
                val newsData: Bundle? = try {
                    // Example: data {"id":7,"title":"A"} yields a Bundle with id="7" and
                    // title="A", because JSONObject.getString turns non-string values into their
                    // text form.
                    if (!data.isNullOrEmpty()) {
                        val json = JSONObject(data)
                        val bundle = Bundle()
                        val keys = json.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            bundle.putString(key, json.getString(key))
                        }
                        bundle
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    AppUiUtils.logMessage("Exception $e")
                    null
                }
                TimetableRoute.TimetableScreenRoute(navController, newsData, null, composer, 0)
            }
            9 -> {
                // These timetable arguments all default to an empty string instead of throwing, so
                // JrTimetableScreen receives "" for any key that was not supplied.
                val station = navBackStackEntry.arguments?.getString("station") ?: ""
                val direction = navBackStackEntry.arguments?.getString("direction") ?: ""
                val cellData = navBackStackEntry.arguments?.getString("cellData") ?: ""
                TimetableScreen.JrTimetableScreen(navController, station, direction, cellData, null, composer, 0)
            }
            10 -> {
                // Same pattern as route 9 with busNumber and line in place of station, passed to
                // BusTimetableScreen instead.
                val busNumber = navBackStackEntry.arguments?.getString("busNumber") ?: ""
                val line = navBackStackEntry.arguments?.getString("line") ?: ""
                val direction = navBackStackEntry.arguments?.getString("direction") ?: ""
                val cellData = navBackStackEntry.arguments?.getString("cellData") ?: ""
                BusTimetableScreen.JrTimetableScreen(
                    navController, busNumber, line, direction, cellData, null, composer, 0
                )
            }
            11 -> {
                // A missing routeIndex or typeSearch key reads as 0; only string keys or a null
                // arguments Bundle trigger these throws.
                val routeIndex = navBackStackEntry.arguments?.getInt("routeIndex")
                    ?: throw Exception("routeIndex is required")
                val depStationName = navBackStackEntry.arguments?.getString("depStationName")
                    ?: throw Exception("depStationName is required")
                val arrStationName = navBackStackEntry.arguments?.getString("arrStationName")
                    ?: throw Exception("arrStationName is required")
                val transitDate = navBackStackEntry.arguments?.getString("transitDate")
                    ?: throw Exception("transitDate is required")
                val typeSearch = navBackStackEntry.arguments?.getInt("typeSearch")
                    ?: throw Exception("typeSearch is required")
                // The explicit Long type matches the value getLong returns; an absent key gives
                // 0L.
                val timeSearch: Long = navBackStackEntry.arguments?.getLong("timeSearch")
                    ?: throw Exception("timeSearch is required")
                BriraRelRoute.BriraRelScreen(
                    navController, null, routeIndex, depStationName, arrStationName, transitDate,
                    typeSearch, timeSearch, composer, 0
                )
            }
            12 -> {
                val stationName = navBackStackEntry.arguments?.getString("stationName")
                    ?: throw Exception("station name is required")
                val stationCode = navBackStackEntry.arguments?.getString("stationCode")
                    ?: throw Exception("station code is required")
                val lat = navBackStackEntry.arguments?.getString("stationLat")
                    ?: throw Exception("station lat is required")
                // Coordinates travel as strings: "35.6812" becomes 35.6812, while a non-numeric
                // value throws NumberFormatException during composition.
                val stationLat = lat.toDouble()
                val lng = navBackStackEntry.arguments?.getString("stationLng")
                    ?: throw Exception("station lng is required")
                val stationLng = lng.toDouble()
                StationInfoScreen(navController, stationName, stationCode, stationLat, stationLng, null, composer, 0)
            }
            13 -> {
                val searchData = navBackStackEntry.arguments?.getString("searchData")
                    ?: throw Exception("searchDataArg is required")
                // searchData is a JSON string that Gson decodes into TorvofenTimetableDataSave
                // before the screen sees it.
                val dataSave: TorvofenTimetableDataSave =
                    Gson().fromJson(searchData, TorvofenTimetableDataSave::class.java)
                // A missing key gives the -1 default, and a null arguments Bundle also gives -1
                // through the elvis, so trainIndex always has a value; train_index 2 passes 2.
                val trainIndex = navBackStackEntry.arguments?.getInt("train_index", -1) ?: -1
                ComposeSections.TorvofenFareScreen(navController, dataSave, trainIndex, null, composer, 0)
            }
            14 -> {
                // Routes 14 and 15 read no arguments and receive only the controller.
                ViewModelProviderHelper.ScreenContent(navController, composer, 0)
            }
            15 -> {
                ConditionScreen.ConditionContent(navController, null, composer, 0)
            }
            else -> {
                // Any routeId outside 0 through 15, such as 16 or -1, lands on this screen.
                TransitResultUtils.withdrawnScreen(navController, null, composer, 0)
            }
        }
    }
}
