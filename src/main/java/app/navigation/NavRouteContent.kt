/*
 * Builds the Compose screen for one navigation destination, chosen by a route number fixed when
 * the object is created. Each call to invoke reads that destination's arguments from the back
 * stack entry and converts them, either with Gson JSON decoding or by parsing a string into a
 * number. It then calls the matching screen with the shared NavHostController and the composer.
 * Two traffic routes first look up a TrafficViewModel owned by an earlier back stack entry and
 * keep it stable across recompositions, so they share one view model with the screens behind them.
 */
package app.navigation

import com.bumptech.glide.p
import androidx.savedstate.getBoolean
import androidx.savedstate.getInt
import androidx.savedstate.getLong
import androidx.savedstate.getString

import androidx.compose.runtime.Composer
import lowered.call
import app.alarm.ui.AlarmScreen
import app.alarm2.TransitAlarmScreen
import app.compose.resources.UiComponents
import app.compose.theme.AirportField
import app.compose.theme.ComposeScreens
import app.compose.theme.ConditionScreen
import app.compose.theme.HiltViewModelHelper
import app.compose.theme.HistoryScreen
import app.compose.theme.TransitComposables
import app.compose.theme.showSearchSpotScreen
import app.compose.theme.TransitResultUtils
import app.compose.theme.ViewModelProviderHelper
import app.content.WalkingRouteScreen
import app.extras.CreationExtras
import app.extras.CreationExtrasEmpty
import app.push2.SplashScreen
import app.selectoption.FilterOptionScreen
import app.station.timetable.BusDepartureLineScreen
import app.traffic.TrafficDetailScreen
import app.traffic.compose.SelectCompanyScreen
import app.traffic.compose.StatusSelectAreaScreen
import app.ui.busfacility.BusFunctionRideScreen
import app.ui.datetime.SelectDateTimeDepartureScreen
import app.ui.timetable.StationTimetableScreen
import app.ui2.ComposeSections
import app.ui2.TrafficLineScreens
import app.ui3.AppUiUtils
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.viewmodel.TrafficViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.animation.AnimatedContentScope

/**
 * Has the shape of a navigation content lambda: animated scope, back stack entry, composer and
 * changed flags in, Unit out. One instance serves exactly one routeId, and navController is handed
 * on to every screen so each can navigate further.
 */
class NavRouteContent(
    val navController: NavHostController,
    val routeId: Int

) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Holds no state of its own. Every recomposition reads the arguments again from
     * navBackStackEntry, and only routeId decides which screen is emitted. The animatedScope and
     * intValue parameters are not read.
     */
    override fun invoke(
        animatedScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        intValue: Int
    ) {
        // Ids 0 to 28 each have a branch. Any other value, including a negative one, falls to the
        // else branch and shows the traffic line screen.
        when (routeId) {
            0 -> {
                // A missing textField key, or missing arguments altogether, stops composition with
                // an exception instead of showing the search screen.
                val tx = navBackStackEntry.arguments?.getString("textField") ?: throw Exception("Text field is required")
                TransitComposables.showSearchSpotScreen(navController, tx,null, composer, 0)
            }
            1 -> {
                val selectedArg = navBackStackEntry.arguments?.getString("selected_arg")
                // An absent or empty selected_arg gives a null airport. Any other value must be
                // AirportDTO JSON, for example {"code":"X"} decodes into an AirportDTO.
                val itemValue = if(!selectedArg.isNullOrEmpty()) {
                    Gson().fromJson(
                        selectedArg,
                        AirportDTO::class.java
                    )
                }
                else null

                // type_arg is required, and date is read as a Long from the same arguments.
                val typeArg = navBackStackEntry.arguments?.getString("type_arg") ?: throw Exception("typeArg is required")
                val dateSelectedArg = navBackStackEntry.arguments?.getLong("date") ?: throw Exception("dateSelectedArg is required")
                // The airport section is emitted through composer.call with the decoded airport,
                // which may be null, plus the type and date.
                composer.call(0) { app.ui3.AppUiUtils.AirplaneAirportSection(navController, itemValue,
                    typeArg,
                    dateSelectedArg)
                }
            }
            2 -> {
                // Reads the same indexRoute Int key as route 18, and both routes open
                // TransitAlarmScreen the same way.
                val index = navBackStackEntry.arguments?.getInt("indexRoute") ?: throw Exception("index is required")
                TransitAlarmScreen(navController, index, null, composer, 0)
            }
            3 -> {
                val lineCode = navBackStackEntry.arguments?.getString("lineCode") ?: throw Exception("line_code is required")
                val lineName = navBackStackEntry.arguments?.getString("lineName") ?: throw Exception("line_name is required")
                // The detourable argument is passed to TrafficDetailScreen in the isSuspension
                // position. The two Boolean keys are read separately, so their order in the route
                // does not matter.
                val isSuspension = navBackStackEntry.arguments?.getBoolean("detourable") ?: throw Exception("detourable is required")
                val isFromTransitDetail = navBackStackEntry.arguments?.getBoolean("isFromTransitDetail") ?: throw Exception("isFromTransitDetail is required")
                TrafficDetailScreen(navController, null, null,lineCode, lineName, isSuspension, isFromTransitDetail = isFromTransitDetail, composer, 0, 6)
            }
            4 -> {
                AirportField.showAirportSearch(navController, composer, 0)
            }
            5 -> {
                UiComponents.MapNearlySpotScreen(navController, null, composer, 0)
            }
            6 -> {
                UiComponents.HowToCancelScreen(navController, null, composer, 0)
            }
            7 -> {
                ConditionScreen.showCondition(navController, null, composer, 0, )
            }
            8 -> {
                composer.call(0) { SplashScreen(
                    navController
                ) }
            }
            9 -> {
                val listData = navBackStackEntry.arguments?.getString("data_source")
                // An anonymous TypeToken subclass keeps the generic type List<SelectOptionData>,
                // which a plain Class object cannot express. Gson needs that type to build
                // SelectOptionData elements from the JSON array.
                val typeOfList = object : TypeToken<List<SelectOptionData>>() {}
                val list: List<SelectOptionData> = Gson().fromJson<List<SelectOptionData>>(listData, typeOfList.type)

                // Unlike the other keys, this one dereferences arguments with !!, and a missing
                // type_option becomes an empty string.
                val type = navBackStackEntry.arguments!!.getString("type_option") ?: ""
                val selected = navBackStackEntry.arguments?.getString("data_selected")
                // An empty data_selected means nothing is selected. A missing key makes selected
                // null, so the check is not true and it goes to Gson, and Gson returns null for a
                // null string.
                val slt =  if(selected?.isEmpty() == true) {
                    null
                } else {
                    Gson().fromJson(
                        selected,
                        SelectOptionData::class.java
                    )
                }

                ComposeScreens.routeOptionSelectScreen(
                    navController,
                    list,
                    type,
                    slt,
                    composer,
                    0
                )
            }
            10 -> {
                val listData1 = navBackStackEntry.arguments?.getString("data_source")
                val typeOfList1 = object : TypeToken<List<SelectOptionData>>() {}
                val listOption: List<SelectOptionData> = Gson().fromJson<List<SelectOptionData>>(listData1, typeOfList1.type)

                val selectedData = navBackStackEntry.arguments?.getString("data_selected")
                // The element type is nullable, so JSON such as [null,{...}] decodes without
                // failing on the null entry.
                val typeOfListSelect  =  object : TypeToken<List<SelectOptionData?>?>() { }

                // An empty data_selected gives emptyList(), so the filter screen starts with no
                // options chosen.
                val selectListOption:List<SelectOptionData?> =if(selectedData?.isEmpty() == true) {
                    emptyList()
                } else {
                    Gson().fromJson<List<SelectOptionData?>>(
                        selectedData,
                        typeOfListSelect.type
                    )
                }

                FilterOptionScreen(
                    navController,
                    listOption,
                    selectListOption,
                    navBackStackEntry.arguments!!.getString("type_option") ?: "",
                    composer,
                    0
            )
            }
            11 -> {
                // A missing busLine becomes an empty string rather than an error. Route 23 reads
                // the same key and shows the same screen.
                val busLine = navBackStackEntry.arguments?.getString("busLine") ?: ""

                BusFunctionRideScreen(
                    navController = navController,
                    passedLine = busLine,
                    innerPaddingValues = null,
                    composer = composer,
                    0
                )
            }
            12 -> {

                UiComponents.TimetableFilterScreen(navController, null, composer, 0)

            }
            13 -> {
                val gson = Gson()

                // Gson returns null for a missing formationInfo string, so the Elvis operator
                // turns an absent argument into the required-field exception.
                val formation = gson.fromJson<EKNorikaeRouteCellLine>(
                    navBackStackEntry.arguments?.getString("formationInfo"),
                    EKNorikaeRouteCellLine::class.java
                ) ?: throw Exception("formationInfo field is required")

                val isLast = navBackStackEntry.arguments?.getBoolean("isLast") ?: throw Exception("isLast field is required")

                val lastStationArg = navBackStackEntry.arguments?.getString("lastStation") ?: throw Exception("lastStationArg field is required")

                // The route line screen gets the decoded formation, the isLast flag and
                // lastStation as a raw string.
                TransitComposables.showRouteLineScreen(
                    navController,
                    formation,
                    isLast,
                    lastStationArg,
                    null,
                    composer,
                    0)

            }
            14 -> {

                val title = navBackStackEntry.arguments?.getString("title") ?: throw Exception("title is required")

                // type is read as an Int. The transit settings are derived from the whole back
                // stack entry by ConditionScreen.transitSettingFrom rather than from a single key.
                val type = navBackStackEntry.arguments?.getInt("type") ?: throw Exception("type is required")

                AirportField.showAirportField(
                    navController,
                    null,
                    title,
                    type,
                    ConditionScreen.transitSettingFrom(navBackStackEntry = navBackStackEntry),
                    composer,
                    0)
            }

            15 -> {
                val currentTimeArg = navBackStackEntry.arguments?.getString("currentTime")

                // currentTime arrives as a string: "" or a missing key gives null, and "1234"
                // gives 1234L. A non-numeric value makes toLong throw NumberFormatException.
                val currentTime = if(currentTimeArg.isNullOrEmpty()) {
                    null
                } else currentTimeArg.toLong()

                val type = navBackStackEntry.arguments?.getString("selectType")

                // selectType is also a string, parsed with toInt. For example "2" gives 2, and a
                // missing key throws.
                val typeCell = type?.toInt() ?: throw Exception("type is required")

                val showActionPickDateTime =  navBackStackEntry.arguments?.getBoolean("showActionPickDateTime") ?: throw Exception("type is required")

                SelectDateTimeDepartureScreen(
                    navController,
                    null,
                    currentTime,
                    typeCell,
                    showActionPickDateTime,
                    composer,
                    0)
            }

            16 -> {

                AlarmScreen(navController, null, composer, 0)
            }

            17 -> {

                // typeSearch is an Int argument that chooses the kind of station search on the map
                // screen.
                val types = navBackStackEntry.arguments?.getInt("typeSearch") ?: throw Exception("typeSearch is required")

                ComposeSections.MapSearchStationScreen(navController, types, null, composer, 0)
            }

            18 -> {
                val index = navBackStackEntry.arguments?.getInt("indexRoute") ?: throw Exception("index is required")
                TransitAlarmScreen(navController, index, null, composer, 0)
            }

            19 -> {

                HistoryScreen.showHistory(navController, null, composer, 0)
            }

            20 -> {

                val data = navBackStackEntry.arguments?.getString("data")
                // A missing or empty data argument opens the campaign detail screen with a null
                // campaign.
                val campaignDTO = if(!data.isNullOrEmpty()) {
                    Gson().fromJson(data, CampaignDTO::class.java)
                } else {
                    null
                }

                TransitResultUtils.campaignDetailScreen(navController, null, campaignDTO, composer, 0)
            }
            21 -> {

                // The stationFrom key must be present, but its value may still be empty.
                val stationFrom = navBackStackEntry.arguments?.getString("stationFrom")
                    ?: throw Exception("searchDataArg is required")

                // An empty value gives null, and so does JSON that Gson rejects, because the
                // exception is caught. Only valid JSON produces a StationInLine.
                val stationFromObj = if(!stationFrom.isNullOrEmpty()) {
                    try {
                        Gson().fromJson(stationFrom, StationInLine::class.java)
                    } catch (e:Exception) {
                        null
                    }
                } else {
                    null
                }

                val stationTo = navBackStackEntry.arguments?.getString("stationTo")
                    ?: throw Exception("searchDataArg is required")

                // Uses the same rule as stationFrom, so either end of the walking route may be
                // null on its own.
                val stationToObj = if(!stationTo.isNullOrEmpty()) {
                    try {
                        Gson().fromJson(
                            stationTo,
                            StationInLine::class.java
                        )
                    } catch (e:Exception) {
                        null
                    }
                } else {
                    null
                }

                WalkingRouteScreen.WalkingRouteContent(navController, stationFromObj, stationToObj,null, composer, 0)
            }

            22 -> {
                ViewModelProviderHelper.showScreen(navController, null, composer, 0)
            }

            23 -> {
                val busLine = navBackStackEntry.arguments?.getString("busLine") ?: ""

                BusFunctionRideScreen(
                    navController = navController,
                    passedLine = busLine,
                    innerPaddingValues = null,
                    composer = composer,
                    0
                )
            }

            24 -> {
                // Routes 24 and 25 read the same three keys, stationName, stationCode and
                // dateTime, but open different timetable screens.
                val stationName = navBackStackEntry.arguments?.getString("stationName")?: throw Exception("station name is required")
                val stationCode = navBackStackEntry.arguments?.getString("stationCode")?: throw Exception("station code is required")
                val datetime = navBackStackEntry.arguments?.getLong("dateTime")?: throw Exception("datetime is required")
                StationTimetableScreen.showTimetable(
                    navController,
                    stationName,
                    stationCode,
                    datetime,
                    null,
                    null,
                    composer,
                    0)
            }
            25 -> {
                val stationName = navBackStackEntry.arguments?.getString("stationName")?: throw Exception("station name is required")
                val stationCode = navBackStackEntry.arguments?.getString("stationCode")?: throw Exception("station code is required")
                val datetime = navBackStackEntry.arguments?.getLong("dateTime")?: throw Exception("datetime is required")
                // Takes the same argument order as StationTimetableScreen.showTimetable, with two
                // trailing null arguments before the composer.
                BusDepartureLineScreen.showTimetable(
                    navController,
                    stationName,
                    stationCode,
                    datetime,
                    null,
                    null,
                    composer,
                    0)
            }

            26 -> {
                StatusSelectAreaScreen(navController, null, composer, 0)
            }

            27 -> {
                com.bumptech.glide.c_2.p(navController, null, composer, 0)
            }

            28 -> {
                // Traffic view model scoped to the back stack entry remembered for this destination
                composer.startReplaceGroup(523727995)
                // changed is true on the first composition with this entry and whenever a
                // different entry object is passed in later.
                val entryChanged = composer.changed(navBackStackEntry)
                var remembered = composer.rememberedValue()
                // Composer.Empty marks a slot that has never been written. The previous entry is
                // therefore captured once per destination entry and kept across recompositions,
                // even if the back stack later changes under it.
                if (entryChanged || remembered === Composer.Empty) {
                    remembered = navController.previousBackStackEntry
                    composer.updateRememberedValue(remembered)
                }
                // The owner can be null when nothing sits below this destination on the back
                // stack.
                val ownerEntry = remembered as NavBackStackEntry?
                composer.endReplaceGroup()
                // These groups nest inside each other and are closed in reverse order further
                // down. Any start left without its end would corrupt the composition's slot table.
                composer.startReplaceableGroup(1890788296)
                val factory = HiltViewModelHelper.createHiltViewModelFactory(ownerEntry, composer)
                composer.startReplaceableGroup(1729797275)
                // Without an owner entry, CreationExtrasEmpty is used so that view model creation
                // still receives extras.
                val extras: CreationExtras = ownerEntry?.defaultViewModelCreationExtras ?: CreationExtrasEmpty
                // Because the owner is the earlier entry, the company screen receives that entry's
                // TrafficViewModel instance rather than a new one of its own.
                val viewModel = ViewModelProviderHelper.viewModel(TrafficViewModel::class.java, ownerEntry, null, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // A missing area_code is passed on as an empty string.
                val areaCode = navBackStackEntry.arguments?.getString("area_code")
                SelectCompanyScreen(
                    areaCode = areaCode ?: "",
                    mainNavController = navController,
                    viewModel = viewModel,
                    composer,
                    0
                )
            }

            else -> {
                // Traffic view model scoped to the back stack entry remembered for this destination
                composer.startReplaceGroup(523743451)
                val entryChanged = composer.changed(navBackStackEntry)
                var remembered = composer.rememberedValue()
                if (entryChanged || remembered === Composer.Empty) {
                    // The area list's entry holds the view model whose companies (the company screen's) hold the lines.
                    remembered = runCatching { navController.getBackStackEntry("traffic_search_area") }.getOrNull() ?: navController.previousBackStackEntry
                    composer.updateRememberedValue(remembered)
                }
                val ownerEntry = remembered as NavBackStackEntry?
                composer.endReplaceGroup()
                composer.startReplaceableGroup(1890788296)
                val factory = HiltViewModelHelper.createHiltViewModelFactory(ownerEntry, composer)
                composer.startReplaceableGroup(1729797275)
                val extras: CreationExtras = ownerEntry?.defaultViewModelCreationExtras ?: CreationExtrasEmpty
                // The same nested group pattern as route 28 resolves the TrafficViewModel, here
                // usually from the traffic_search_area entry.
                val viewModel: TrafficViewModel = ViewModelProviderHelper.viewModel(TrafficViewModel::class.java, ownerEntry, null, factory, extras, composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // company_code is passed on as read and may be null, unlike area_code in route 28,
                // which defaults to an empty string.
                val companyCode = navBackStackEntry.arguments?.getString("company_code")
                TrafficLineScreens.StatusSelectLineScreen(
                    code = companyCode,
                    mainNavController = navController,
                    viewModel = viewModel,
                    composer,
                    0
                )
            }
        }

    }
}
