/*
 * Packs many small callbacks into one Function1 type. The kind chosen at construction selects a
 * branch of invoke, which casts the argument and the two captured values, first and second, to
 * whatever that branch needs. Most branches pass the argument to a view model, a navigation
 * controller or a Compose state holder and return Unit. Kinds 1 and 28 return DisposableCallback
 * objects, kind 3 returns a configured AdView, and kind 19 returns whatever the traffic view model
 * call returns. Kind 5 builds the whole route table of the main NavHost. Each branch relies on its
 * creator passing first and second in the expected types; a mismatch throws ClassCastException
 * when that branch runs.
 */
package app.screens

import android.content.Context
import android.location.Location
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.u_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ui2.AppUiUtils.debugLog
import app.map.openExternalMap
import app.navigation.addModalScreen
import app.navigation.addScreen
import app.navigation.addSimpleScreen
import app.navigation.goBack
import app.push2.SplashScreen
import common.AccountRegisterScreen
import common.PriceDetailScreen
import app.settings.SettingCallback
import app.timetable.select.DisposableCallback
import app.ui.compose.GlobalLayoutListener
import app.ui.dialog.AdLoadListener
import com.altezo.android.R
import com.altezo.android.model.AmenitySpotDTO
import com.altezo.android.model.FareData
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TransitSettingDetailDTO
import com.altezo.android.model.TweetDTO
import com.altezo.android.model.report.EKReportDirectionCellDirection
import com.altezo.android.model.response.LineTrafficResponse
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitAlarmViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * kind picks the branch of invoke, and the meaning of first and second depends on it: for kind 0,
 * first is the click handler and second the timetable list. Any kind not matched by 0 through 28
 * falls to the TransitSummary tab branch at the end.
 */
class LambdaDispatcher(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {

    /**
     * Takes the same values as the primary constructor with second moved to the front. The Boolean
     * is ignored, so both forms build identical objects.
     */
    constructor(second: Any?, kind: Int, first: Any?, @Suppress("UNUSED_PARAMETER") marker: Boolean) :
        this(kind, first, second)

    /**
     * The casts are unchecked because first, second and p1 are untyped. Generic element types are
     * erased, so a lambda or list with the wrong element types is not caught here and only fails
     * where the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Timetable column click: passes the clicked row to onColumnClick
        0 -> { val index = p1 as Int
            val onColumnClick = first as (Any?) -> Unit
            val timetableData = second as SnapshotStateList<*>
            // The handler receives the element, not the index. p1 must be a valid index into
            // second, or the lookup throws IndexOutOfBoundsException.
            onColumnClick(timetableData[index])
            Unit }
        // Keyboard visibility: registers a global layout listener and removes it on dispose
        1 -> { val rootView = second as View
            val onKeyboardVisibilityChanged = first as (Boolean) -> Unit
            // The same listener object is also handed to DisposableCallback, so the instance
            // registered below is the one kept for removal.
            val listener = GlobalLayoutListener(rootView, onKeyboardVisibilityChanged)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            DisposableCallback(2, rootView, listener) }
        // Timetable filter click: applies the filter and updates the back-button state
        2 -> { val index = p1 as Int
            val isBackValid = second as MutableState<Boolean>
            val viewModel = first as TimetableViewModel
            viewModel.onFilterItemClick(index)
            // This is read after onFilterItemClick, so the back-button state reflects the filter
            // just applied rather than the previous one.
            isBackValid.value = viewModel.isFilterValid()
            Unit }
        // AndroidView factory for the rectangle ad
        3 -> { val context = p1 as Context
            val adRequest = first as AdRequest
            val adLoaded = second as MutableState<Boolean>
            // The ad unit id is looked up from a string resource with the factory's context each
            // time a view is created.
            val adUnitId = context.getString(R.string.rectangle_ad_id)
            // Unit id, size and listener are set before loadAd, so the request goes out for a
            // medium rectangle and its result reaches AdLoadListener, which is given the adLoaded
            // state.
            AdView(context).apply {
                this.adUnitId = adUnitId
                setAdSize(AdSize.MEDIUM_RECTANGLE)
                adListener = AdLoadListener(this, context, adLoaded)
                loadAd(adRequest)
            } }
        // Airplane company filter result
        4 -> { val list = p1 as List<Int?>?
            (first as AirplaneTimeTableDetailModel).setCompanySelected(list!! as List<SelectOptionData>)
            (second as SavedStateHandle).remove<Any?>("airplaneFilterCompany")
            // A null list throws NullPointerException at the !! before either the selection or the
            // key removal happens. Otherwise the company selection is applied and
            // "airplaneFilterCompany" is removed from the handle.
            Unit }
        // Navigation graph of the main NavHost
        5 -> { val builder = p1 as NavGraphBuilder
            // Each {name} placeholder below is inserted literally by String.format. For example,
            // the first modal route becomes
            // TransitSettingScreen?transitSettingType={transitSettingType}&transitSetting={transitSetting}.
            val navController = first as NavHostController
            // SplashScreen and MainTabHostV2 are plain composable destinations with no arguments.
            // Every other route goes through addModalScreen, addScreen or addSimpleScreen.
            builder.composable("SplashScreen") { SplashScreen(navController) }
            // One sharedViewModel instance is passed to every destination below that takes it, so
            // those screens work on the same object.
            val sharedViewModel = second as SharedViewModel
            builder.composable("MainTabHostV2") { MainTabHostV2(navController, sharedViewModel) }
            // The declared NavType decides how each query value is parsed: transitSettingType must
            // be written as an integer, and transitSetting is taken as a string.
            builder.addModalScreen(
                String.format("TransitSettingScreen?transitSettingType=%s&transitSetting=%s", "{transitSettingType}", "{transitSetting}"),
                listOf(navArgument("transitSettingType") { type = NavType.IntType }, navArgument("transitSetting") { type = NavType.StringType })
            ) { entry -> TransitSettingScreen(navController, sharedViewModel, entry) }
            builder.addScreen(
                String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", "{title}", "{type}", "{transitSetting}"),
                listOf(navArgument("title") { type = NavType.StringType }, navArgument("type") { type = NavType.IntType }, navArgument("transitSetting") { type = NavType.StringType })
            ) { entry -> TransitSettingDetailScreen(navController, entry) }
            builder.addModalScreen(
                String.format("SelectStationScreen?fromField=%s", "{fromField}"),
                listOf(navArgument("fromField") { type = NavType.StringType })
            ) { entry -> SelectStationScreen(navController, sharedViewModel, entry) }
            builder.addModalScreen(
                String.format("TimetableSelectStationScreen?fromField=%s&isTrain=%s", "{fromField}", "{isTrain}"),
                listOf(navArgument("fromField") { type = NavType.StringType }, navArgument("isTrain") { type = NavType.BoolType })
            ) { entry -> TimetableSelectStationScreen(navController, sharedViewModel, entry) }
            // currentTime and selectType are read as strings and showActionPickDateTime as a
            // Boolean, so callers must write true or false for it.
            builder.addModalScreen(
                String.format("SelectDateTimeDepartureScreen?currentTime=%s&selectType=%s&showActionPickDateTime=%s", "{currentTime}", "{selectType}", "{showActionPickDateTime}"),
                listOf(navArgument("currentTime") { type = NavType.StringType }, navArgument("selectType") { type = NavType.StringType }, navArgument("showActionPickDateTime") { type = NavType.BoolType })
            ) { entry -> SelectDateTimeDepartureScreen(navController, entry) }
            // Routes without arguments pass an empty list instead of declaring any navArgument.
            builder.addModalScreen("BriraRelMyLocationScreen", emptyList()) { BriraRelMyLocationScreen(navController) }
            builder.addScreen(
                String.format("MapSearchStationRoute?typeSearch=%s", "{typeSearch}"),
                listOf(navArgument("typeSearch") { type = NavType.StringType })
            ) { entry -> MapSearchStationScreen(navController, entry) }
            builder.addScreen(
                String.format("SearchStationScreen?textField=%s", "{textField}"),
                listOf(navArgument("textField") { type = NavType.StringType })
            ) { entry -> SearchStationScreen(navController, entry) }
            builder.addScreen(
                String.format("WebViewScreen?title=%s&url=%s", "{title}", "{url}"),
                listOf(navArgument("title") { type = NavType.StringType }, navArgument("url") { type = NavType.StringType })
            ) { entry -> WebViewScreen(navController, sharedViewModel, entry) }
            // selected_arg is the only argument in this graph declared nullable, so this route can
            // be opened without a selection. date is parsed as a Long.
            builder.addModalScreen(
                String.format("AirplaneSelectOptionRoute?selected_arg=%s&type_arg=%s&date=%s", "{selected_arg}", "{type_arg}", "{date}"),
                listOf(navArgument("selected_arg") { type = NavType.StringType; nullable = true }, navArgument("type_arg") { type = NavType.StringType }, navArgument("date") { type = NavType.LongType })
            ) { entry -> AirplaneSelectOptionScreen(navController, entry) }
            builder.addScreen(
                String.format("TransitAlarmScreen?indexRoute=%s", "{indexRoute}"),
                listOf(navArgument("indexRoute") { type = NavType.IntType })
            ) { entry -> TransitAlarmScreen(navController, entry) }
            // The four placeholders in this route need matching argument declarations in the list
            // passed next. Unlike the other routes, that list is not built inline here.
            builder.addScreen(
                String.format("TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s", "{lineCode}", "{lineName}", "{detourable}", "{isFromTransitDetail}"),
                com.bumptech.glide.c_2.u()
            ) { entry -> TrafficDetailScreen(navController, entry) }
            builder.addModalScreen("VoiceSearchRoute", emptyList()) { VoiceSearchScreen(navController) }
            builder.addSimpleScreen("MapNearlySpotRoute") { MapNearlySpotScreen(navController) }
            builder.addSimpleScreen("HowToCancelScreen") { HowToCancelScreen(navController) }
            builder.addScreen(
                String.format("SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s", "{svid}", "{source}", "{targetScreen}"),
                listOf(navArgument("svid") { type = NavType.StringType }, navArgument("source") { type = NavType.StringType }, navArgument("targetScreen") { type = NavType.StringType })
            ) { entry -> SupportRegistrationScreen(navController, sharedViewModel, entry) }
            builder.addSimpleScreen("AccountRegisterScreen") { AccountRegisterScreen(navController) }
            builder.addSimpleScreen("AccountScreen") { AccountScreen(navController, sharedViewModel) }
            builder.addModalScreen(
                String.format("SelectSingleOption_Screen?type_option=%s&data_source=%s&data_selected=%s", "{type_option}", "{data_source}", "{data_selected}"),
                listOf(navArgument("type_option") { type = NavType.StringType }, navArgument("data_source") { type = NavType.StringType }, navArgument("data_selected") { type = NavType.StringType })
            ) { entry -> SelectSingleOptionScreen(navController, entry) }
            builder.addModalScreen(
                String.format("SelectMultipleOption_Screen?type_option=%s&data_source=%s&data_selected=%s", "{type_option}", "{data_source}", "{data_selected}"),
                listOf(navArgument("type_option") { type = NavType.StringType }, navArgument("data_source") { type = NavType.StringType }, navArgument("data_selected") { type = NavType.StringType })
            ) { entry -> SelectMultipleOptionScreen(navController, entry) }
            // busLine is a path segment rather than a query parameter, so this route only matches
            // when a value is present after the slash.
            builder.addScreen(
                "busFacilitiesRoute/{busLine}",
                listOf(navArgument("busLine") { type = NavType.StringType })
            ) { entry -> BusFacilitiesScreen(navController, entry) }
            builder.addSimpleScreen("TimetableFilterRoute") { TimetableFilterScreen(navController) }
            builder.addModalScreen(
                String.format("CalendarScreen?dateDate=%s&calendarType=%s", "{dateDate}", "{calendarType}"),
                listOf(navArgument("dateDate") { type = NavType.StringType }, navArgument("calendarType") { type = NavType.StringType })
            ) { entry -> CalendarScreen(navController, sharedViewModel, entry) }
            builder.addModalScreen(
                String.format("WheelPickerRoute?itemSelected=%s", "{itemSelected}"),
                listOf(navArgument("itemSelected") { type = NavType.StringType })
            ) { entry -> WheelPickerScreen(navController, sharedViewModel, entry) }
            // isLast is declared as a Boolean, while formationInfo and lastStation are taken as
            // strings.
            builder.addModalScreen(
                String.format("TransitBoardRoute?formationInfo=%s&isLast=%s&lastStation=%s", "{formationInfo}", "{isLast}", "{lastStation}"),
                listOf(navArgument("formationInfo") { type = NavType.StringType }, navArgument("isLast") { type = NavType.BoolType }, navArgument("lastStation") { type = NavType.StringType })
            ) { entry -> TransitBoardScreen(navController, entry) }
            // posTimeTableArg is parsed as an integer, and dateTimeArg is taken as a string.
            builder.addScreen(
                String.format("TimetableCountDownScreen?posTimeTableArg=%s&dateTimeArg=%s", "{posTimeTableArg}", "{dateTimeArg}"),
                listOf(navArgument("posTimeTableArg") { type = NavType.IntType }, navArgument("dateTimeArg") { type = NavType.StringType })
            ) { entry -> TimetableCountDownScreen(navController, sharedViewModel, entry) }
            builder.addModalScreen("PriceDetailRoute", emptyList()) { PriceDetailScreen(navController, sharedViewModel) }
            Unit }
        // Torvofen train filter result
        6 -> { val list = p1 as List<Int?>?
            (first as TorvofenTimetableDetailViewModel).setTrainSelected(list!! as List<SelectOptionData>)
            (second as SavedStateHandle).remove<Any?>("torvofenFilterTrain")
            Unit }
        // Report direction selected: opens the report screen for the station
        7 -> { val direction = p1 as EKReportDirectionCellDirection
            val navController = first as NavController
            val stationName = second as String
            // Only the three names are encoded. lineId is inserted with %s as it is.
            val lineId = direction.lineId
            val line = direction.lineName
            val directionName = direction.direction
            // Names are URI-encoded so characters such as & or ? do not change how the route is
            // parsed.
            navController.navigate(String.format("SentReportRoute?stationName=%s&line=%s&lineId=%s&direction=%s", Uri.encode(stationName), Uri.encode(line), lineId, Uri.encode(directionName)))
            Unit }
        // BriraRelMyLocationScreen: alarm scheduling failed
        8 -> { val message = p1 as String
            (first as BriraRelMyLocationViewModel).showToast(message)
            (second as Ref.BooleanRef).element = false
            // After the toast, the BooleanRef shared with the caller is set to false, so the
            // caller can see the failure through it.
            Unit }
        // BriraRelMyLocationScreen: alarm time changed for the current tab
        9 -> { val minutes = p1 as Int
            // The tab index is read when the callback runs, not when it was created, so
            // updateAlarmTime changes the entry for the tab shown at that moment.
            val currentTab = second as MutableState<Int>
            (first as BriraRelMyLocationViewModel).updateAlarmTime(currentTab.value, minutes)
            Unit }
        // BriraRelTransitLocationScreen: alarm scheduling failed
        10 -> { (first as BriraRelTransitLocationViewModel).showToast(p1 as String); (second as Ref.BooleanRef).element = false; Unit }
        // BriraRelDetailScreen: alarm scheduling failed
        11 -> { (first as BriraRelDetailViewModel).showToast(p1 as String); (second as Ref.BooleanRef).element = false; Unit }
        // Traffic: location acquired -> search nearby traffic
        12 -> { val location = p1 as Location?
            val locationAcquiring = second as MutableState<Boolean>
            (first as TrafficViewModel).searchNearbyTraffic(location)
            // The acquiring flag is cleared after the search call returns, whether or not a
            // location arrived. A null location is passed on to searchNearbyTraffic unchanged.
            locationAcquiring.value = false
            Unit }
        // Traffic: like a report tweet
        13 -> { val index = p1 as Int
            val reportTweets = second as SnapshotStateList<*>
            // The element at p1 must be a TweetDTO. Its statusId is converted to a string and sent
            // to likeReport together with the same index.
            val statusId = (reportTweets[index] as TweetDTO).statusId.toString()
            (first as TrafficViewModel).likeReport(statusId, index)
            Unit }
        // TransitAlarmScreen: turn off an alarm
        14 -> { val index = p1 as Int
            val confirmDismiss = second as MutableState<Boolean>
            // The confirmation flag is set before offAlarmTime runs.
            confirmDismiss.value = true
            (first as TransitAlarmViewModel).offAlarmTime(index)
            Unit }
        // Opens the spot in an external map app
        15 -> { val latLng = p1 as LatLng?
            val context = first as Context
            // A null position does nothing. A spot with no name is opened with an empty label.
            if (latLng != null) {
                openExternalMap(context, latLng, (second as AmenitySpotDTO).name ?: "")
            }
            Unit }
        // Selects a spot from the list
        16 -> { val index = p1 as Int
            val spotList = second as SnapshotStateList<*>
            val selectedSpot = first as MutableState<AmenitySpotDTO?>
            // The element is cast to AmenitySpotDTO, so the list must hold only spots; the index
            // must also be in range.
            selectedSpot.value = spotList[index] as AmenitySpotDTO
            Unit }
        // SearchSpotScreen: voice result -> search station screen
        17 -> { val voiceResult = p1 as String?
            debugLog("SearchSpotScreen:voiceResult $voiceResult")
            // voiceResult must be non-null, or the !! throws before navigation. The text is
            // URI-encoded so it stays one textField value; a spoken "A&B" does not split into two
            // arguments.
            val route = String.format("SearchStationScreen?textField=%s", Uri.encode(voiceResult!!))
            (first as NavController).navigate(route)
            (second as NavBackStackEntry).savedStateHandle.remove<String>("voiceSearchData")
            // The "voiceSearchData" key is removed from the entry in second only after the
            // navigate call.
            Unit }
        // SelectDateTimeDeparture: returns the selected date/time to the previous screen
        18 -> { val isSelected = p1 as Boolean
            val navController = first as NavController
            // The result is stored on the previous entry before goBack, so the screen underneath
            // can read "selectDateTimeData". With no previous entry nothing is stored, but goBack
            // still runs.
            navController.previousBackStackEntry?.savedStateHandle?.set("selectDateTimeData", (second as SelectDateTimeDepartureViewModel).getDataSet(isSelected))
            navController.goBack()
            Unit }
        // Line traffic response for a line code
        19 -> { val lineCode = second as String
            // The branch returns whatever handleLineDetailResponse returns, not Unit.
            val response = p1 as LineTrafficResponse?
            (first as TrafficViewModel).handleLineDetailResponse(lineCode, response) }
        // BookmarkDetail: reload data if requested, then clear the flag
        20 -> { if (p1 as Boolean) (first as BookmarkDetailViewModel).dataSet()
            (second as NavHostController).currentBackStackEntry?.savedStateHandle?.remove<Boolean>("reloadData")
            // dataSet runs only when p1 is true, while the "reloadData" flag is removed from the
            // current entry in both cases.
            Unit }
        // TransitResultPage: applies a changed fare and clears the held fare data
        21 -> { val newFare = p1 as Long?
            val viewModel = first as TransitResultPageViewModel
            val fareDataHold = second as MutableState<FareData?>
            // A null fare skips both updates and only clears the held data at the end.
            if (newFare != null) {
                // Example: the held currentFare is 500 and the new fare is 650. The cell at
                // indexCell is updated to 650 and updateFare receives +150. If the new fare is
                // also 500, the cell is left alone and updateFare(0) runs.
                if (newFare != fareDataHold.value?.currentFare) {
                    // The held fare's data is changed in place and then passed back for the same
                    // cell index.
                    val data = fareDataHold.value!!.data
                    data.updateChargeCurrent(newFare)
                    viewModel.updateFareItem(fareDataHold.value!!.indexCell, data)
                }
                // The difference is taken from the held fare, so this line must run before that
                // value is cleared below.
                viewModel.updateFare(newFare - fareDataHold.value!!.currentFare)
            }
            // The held fare is reset on every call, so the next change starts with nothing held.
            fareDataHold.value = null
            Unit }
        // TransitResult: shows the toast passed back and clears it
        22 -> { val message = p1 as String?
            (first as TransitResultViewModel).showToast(message)
            (second as NavController).currentBackStackEntry?.savedStateHandle?.remove<String>("callbackShowToast")
            // A null message is still passed to showToast. The key is removed from the current
            // back stack entry, not the previous one.
            Unit }
        // MyDataStation: station selected (JSON)
        23 -> { val json = p1 as String?
            val station = Gson().fromJson(json, StationDTO::class.java)
            (first as MyDataStationViewModel).updateSpotChange(station!!)
            (second as SavedStateHandle).remove<String>("stationData")
            // Gson returns null for a null or empty JSON string. The !! then throws, so the
            // "stationData" key stays in the handle.
            Unit }
        // Transit: shows the toast passed back and clears it
        24 -> { val message = p1 as String?
            val navController = second as NavController
            (first as TransitViewModel).showToast(message)
            // The toast is shown before the key is cleared. The removal uses the current entry of
            // the controller held in second.
            navController.currentBackStackEntry?.savedStateHandle?.remove<String>("callbackShowToast")
            Unit }
        // Transit: swap animation finished
        25 -> { val offset = p1 as Float
            val isSwapping = second as MutableState<Boolean>
            // Only a negative offset counts as the end of the swap. At zero or above, neither the
            // station swap nor the flag reset happens.
            if (offset < 0.0f) {
                (first as TransitViewModel).swapStation()
                isSwapping.value = false
            }
            Unit }
        // Setting switch: picks the first option when on, the last when off
        26 -> { val checked = p1 as Boolean
            val element = first as GroupSettingCellDTO
            val callback = second as SettingCallback
            // Example: with options [A, B, C], A.id is sent when checked and C.id when unchecked.
            // An empty option list makes first() or last() throw NoSuchElementException.
            callback.onOptionSelected((if (checked) element.listOption.first() else element.listOption.last()).id, element)
            Unit }
        // TransitSetting: reload after returning from the detail screen
        27 -> { val detail = p1 as TransitSettingDetailDTO
            // The detail's data goes to reload only when isReloadData is set. The "reloadData" key
            // is removed from the handle in both cases.
            if (detail.isReloadData) {
                val data = detail.data
                (first as TransitSettingViewModel).reload(data)
            }
            (second as SavedStateHandle).remove<Boolean>("reloadData")
            Unit }
        // Lifecycle observer disposal
        28 -> DisposableCallback(19, first as LifecycleOwner, second as u_2)
        else -> {
            // TransitSummary tab change: reload routes and log the screen view
            val index = p1 as Int
            val selectedTab = first as MutableIntState
            // The tab state is updated first, so both calls below read the new index through
            // selectedTab.
            selectedTab.intValue = index
            val viewModel = second as TransitSummaryViewModel
            val searchStationData = viewModel.searchStationData
            // When search data is present, the route search runs again for the new tab. Otherwise
            // the tab's data is loaded from saved data.
            if (searchStationData != null) {
                viewModel.searchRoute(searchStationData, selectedTab.intValue)
            } else {
                viewModel.loadDataRemoteFromSaveData(selectedTab.intValue)
            }
            // Tab 0 logs the fast view, tab 1 the fare view and tab 2 the count view. Any other
            // index reloads data but logs nothing.
            if (index != 0) {
                if (index != 1) {
                    if (index == 2) {
                        // The second argument is the route pattern with the literal {dataSearch}
                        // placeholder, not a filled-in search value.
                        viewModel.logScreenView("transit_summary-count", String.format("TransitSummary?dataSearch=%s", "{dataSearch}"))
                    }
                } else {
                    viewModel.logScreenView("transit_summary-fare", String.format("TransitSummary?dataSearch=%s", "{dataSearch}"))
                }
            } else {
                viewModel.logScreenView("transit_summary-fast", String.format("TransitSummary?dataSearch=%s", "{dataSearch}"))
            }
            Unit
        }
    }
}
