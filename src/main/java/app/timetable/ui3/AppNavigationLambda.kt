/*
 * Bundles four unrelated callbacks behind one Function1, and the constructor used picks which one
 * runs. Each constructor sets branch and fills the same six untyped fields with its own captured
 * values, and invoke() dispatches on branch, casting its argument and those fields back to the
 * types that constructor stored. Branch 0 reacts to a targetOpen value and clears saved state on
 * the navigation back stack. Branch 1 registers the tab navigation graph's routes on a
 * NavGraphBuilder. Branch 2 emits airport list items into a LazyListScope, and branch 3 applies a
 * location-permission result.
 */
package app.timetable.ui3

import U.*

import airplane.timetable.NavArgConfigurator
import android.content.Context
import androidx.appcompat.widget.d0_2
import app.airport.select.AirportLabelItem
import app.airport.select.AirportListItemsBuilder
import app.airport.select.AirportAreaItem as AirportOptionRow
import com.altezo.android.model.AirportDTO
import app.compose.ComposeContentLambda
import app.compose.theme.CommuteItemRenderer
import app.compose.theme.addDestination
import app.navgraph.addExitRoute
import app.navgraph.addRouteNoArgs
import app.navigation.ComposableRouteHandler
import app.navigation.NavRouteContent
import app.navigation.RouteContent
import app.navigation.ScreenRouteFunction
import app.navigation.TransitSearchSlideRoute
import app.timetable.select.TimetableListLambda
import app.timetable.ui.NavArgBuilder
import app.transit.result.NavSetupLambda
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.firebase.sessions.NavBuilderLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.d
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO
import kotlinx.serialization.descriptors.a_2
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ui.report.LambdaSwitch
import androidx.compose.ui.Modifier

/**
 * An instance does one job for its whole life, because branch and the six fields are vals set only
 * in a constructor. Reusing an instance for another job means building a new one with the matching
 * constructor.
 */
class AppNavigationLambda : Function1<Any?, Any?> {

    // Selects which of the four bodies invoke() runs; the other fields hold that body's captured values.
    val branch: Int
    /**
     * The type held here depends on the constructor: a NavHostController in branches 0 and 1, an
     * AirplaneSelectOptionViewModel in branch 2, and a Context in branch 3. Any change to what a
     * constructor stores must be matched by the cast in the body for that branch.
     */
    val navController: Any?
    val rootController: Any?
    val sharedViewModel: Any?
    val selectedOption: Any?
    val fusedLocationClient: Any?
    val viewModelState: Any?

    constructor(
        pendingTimetableFlag: MutableState<Any?>,
        switchToYahooTab: MutableState<Any?>,
        selectedTabState: MutableState<Any?>,
        tabBackStackState: MutableState<Any?>,
        lastTabReselectTime: MutableIntState,
        airport1: NavHostController
    ) {
        // Parameters are stored by position, not by name. Here the NavHostController goes into
        // navController, the four MutableStates into rootController, sharedViewModel,
        // selectedOption and fusedLocationClient, and the MutableIntState into viewModelState.
        // resolveAirportForPurchase reads them back in exactly this layout.
        branch = 0
        navController = airport1
        rootController = pendingTimetableFlag
        sharedViewModel = switchToYahooTab
        selectedOption = selectedTabState
        fusedLocationClient = tabBackStackState
        viewModelState = lastTabReselectTime
    }

    /**
     * In this branch the field names match the stored values only for rootController,
     * navController and sharedViewModel. selectedOption, fusedLocationClient and viewModelState
     * hold the three Modifier parameters in order.
     */
    constructor(
        rootController: NavController,
        tabNavController: NavHostController,
        sharedViewModel: SharedViewModel,
        showVoiceInputSheet: Modifier,
        voiceInputState: Modifier,
        launchVoiceRecognizer: Modifier
    ) {
        branch = 1
        this.rootController = rootController
        navController = tabNavController
        this.sharedViewModel = sharedViewModel
        selectedOption = showVoiceInputSheet
        fusedLocationClient = voiceInputState
        viewModelState = launchVoiceRecognizer
    }

    /**
     * Here navController holds the AirplaneSelectOptionViewModel and fusedLocationClient holds the
     * NavController. registerMajorAirportTab therefore takes its NavController from
     * fusedLocationClient and passes the navController field on as the view model.
     */
    constructor(
        listMajorAirport: MutableState<Any?>,
        listArea: MutableState<Any?>,
        selectedOption: MutableState<Any?>,
        purchaseTarget: AirplaneSelectOptionViewModel,
        type: String,
        navController: NavController
    ) {
        // rootController, sharedViewModel and selectedOption keep the three list and selection
        // states, and viewModelState keeps the type string.
        branch = 2
        rootController = listMajorAirport
        sharedViewModel = listArea
        this.selectedOption = selectedOption
        this.navController = purchaseTarget
        fusedLocationClient = navController
        viewModelState = type
    }

    /**
     * Here navController holds the Context and viewModelState holds the TrafficViewModel.
     * handlePermissionGranted casts them back in this layout, so a change in storage order must be
     * mirrored there.
     */
    constructor(
        context: Context,
        fusedLocationClient: FusedLocationProviderClient,
        permissionGranted: MutableState<Any?>,
        showPermissionSettingDialog: MutableState<Any?>,
        locationAcquiring: MutableState<Any?>,
        toStationName: TrafficViewModel
    ) {
        // The three MutableStates go into rootController, sharedViewModel and selectedOption, in
        // the order permissionGranted, showPermissionSettingDialog, locationAcquiring.
        branch = 3
        navController = context
        this.fusedLocationClient = fusedLocationClient
        rootController = permissionGranted
        sharedViewModel = showPermissionSettingDialog
        selectedOption = locationAcquiring
        viewModelState = toStationName
    }

    /**
     * Each private body returns Unit, so invoke() always returns Unit. The argument type must suit
     * the branch, or the cast in the matching case throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            // The cast to Int? lets a null argument through, and resolveAirportForPurchase then
            // only clears the saved state.
            0 -> return resolveAirportForPurchase(p1 as Int?)
            // This branch expects to be handed the NavGraphBuilder of a NavHost as its
            // content-building lambda.
            1 -> return registerTabDestinations(p1 as NavGraphBuilder)
            // The else case covers every branch value other than 0, 1 and 2, and only the fourth
            // constructor sets such a value (3). Its Boolean cast fails on a null argument.
            2 -> return registerMajorAirportTab(p1 as LazyListScope)
            else -> return handlePermissionGranted(p1 as Boolean)
        }
    }

    /**
     * Navigates only when targetOpen equals 2, then clears the saved state in every case. For
     * example, 2 opens the single-train screen and then clears, while 1 or null only clears.
     */
    private fun resolveAirportForPurchase(targetOpen: Int?) {
        // The message embeds the raw value, for example "targetOpen Screen 2", or "targetOpen
        // Screen null" when no value arrived.
        AppUiUtils.requireObjectSelf("targetOpen Screen $targetOpen")
        val airportNav = navController as NavHostController
        // Only the value 2 has a case. Any other value, and null, falls through with no
        // navigation.
        when (targetOpen) {
            2 -> {
                // These generic casts are unchecked because of type erasure. A state holding the
                // wrong element type is not caught here but fails later, where an element is read.
                val mainAction = rootController as MutableState<TimetableDTO?>
                val tabContext = sharedViewModel as MutableState<MutableList<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData>>
                val selectedTab = selectedOption as MutableState<String>
                val showLastTrain = fusedLocationClient as MutableState<BusTrainTimetableDataSearch?>
                val tabCurrentRoute = viewModelState as MutableIntState
                // The five states and the controller are passed to navigateToSingleTrain in the
                // same order as the constructor parameters. Keep that order if either side
                // changes.
                TrainTimetableScreens.navigateToSingleTrain(
                    mainAction,
                    tabContext,
                    selectedTab,
                    showLastTrain,
                    tabCurrentRoute,
                    airportNav
                )
            }
        }
        // The stored values are removed from both entries, unused, so they are handled once.
        airportNav.currentBackStackEntry?.let { entry ->
            entry.savedStateHandle?.let { handle ->
                handle.d("targetOpenAfterPurchase")
            }
        }
        // previousBackStackEntry is null when the current entry is the first on the stack, and the
        // block is then skipped.
        airportNav.previousBackStackEntry?.let { entry ->
            entry.savedStateHandle?.let { handle ->
                handle.d("targetOpenAfterPurchase")
            }
        }
    }

    /**
     * Registers every destination of the tab graph. Each route pattern names its placeholders, and
     * the list handed to addExitRoute names the same arguments. The names in the pattern and the
     * list must stay identical, or the argument is not bound to the route.
     */
    private fun registerTabDestinations(NavHost: NavGraphBuilder) {
        // In this branch navController holds the tab NavHostController and rootController holds
        // the outer NavController. Keeping them apart matters because some screens receive them in
        // swapped order.
        val rootController = this.rootController as NavController
        val tabNavController = navController as NavHostController
        val sharedViewModel = this.sharedViewModel as SharedViewModel
        val adapter2 = selectedOption as Modifier
        // Five top-level tabs go through addDestination with three nulls. The remaining routes use
        // addRouteNoArgs, or addExitRoute when they take arguments.
        addDestination(NavHost, "TabTransitRoute", null, null, null, ComposeContentLambda(rootController, tabNavController, sharedViewModel, adapter2, 1))
        // ScreenRouteFunction is given rootController first in these tab and detail routes.
        // TransitSummary, BusTimetableResultRoute and others pass tabNavController first, so each
        // call keeps its own order.
        addDestination(NavHost, "TabTimeTableRoute", null, null, null, ScreenRouteFunction(rootController, tabNavController, sharedViewModel, 3))
        addDestination(NavHost, "TabTrafficRoute", null, null, null, ScreenRouteFunction(rootController, tabNavController, sharedViewModel, 4))
        addDestination(NavHost, "TabMyDataRoute", null, null, null, ScreenRouteFunction(rootController, tabNavController, sharedViewModel, 6))
        // The trailing integers passed to the content constructors are not unique across classes.
        // For example, 24 appears both here and in NavRouteContent for train_lines_directions, so
        // they only matter together with the class they are passed to.
        addDestination(NavHost, "TabSupportRoute", null, null, null, ComposableRouteHandler(tabNavController, sharedViewModel, 24))
        addRouteNoArgs(NavHost, "AccountRegisterScreen", RouteContent(tabNavController, 15))
        addRouteNoArgs(NavHost, "AccountScreen", ComposableRouteHandler(tabNavController, sharedViewModel, 25))
        addRouteNoArgs(NavHost, "WithdrawnScreen", RouteContent(tabNavController, 16))
        // Each route is built as a template whose placeholders stay literal braces. Here format
        // yields
        // "SupportRegistrationScreen?svid={svid}&source={source}&targetScreen={targetScreen}".
        val svid = "{svid}"; val source = "{source}"; val targetScreen = "{targetScreen}"
        val svidRoute = String.format("SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s", svid, source, targetScreen)
        // Three named arguments match the three placeholders in svidRoute, one for one and in the
        // same order.
        addExitRoute(NavHost, svidRoute, listOf(
            CommuteItemRenderer.navArgument("svid", a_2(21)),
            CommuteItemRenderer.navArgument("source", a_2(22)),
            CommuteItemRenderer.navArgument("targetScreen", a_2(23))
        ), ComposableRouteHandler(tabNavController, sharedViewModel, 26))
        // The same formatting gives "TransitAlarmScreen?indexRoute={indexRoute}", with one
        // argument named to match it.
        val indexRoute = "{indexRoute}"
        val transitAlarmRoute = String.format("TransitAlarmScreen?indexRoute=%s", indexRoute)
        addExitRoute(NavHost, transitAlarmRoute, listOf(CommuteItemRenderer.navArgument("indexRoute", LambdaSwitch(7))), NavRouteContent(tabNavController, 18))
        val title = "{title}"; val url = "{url}"
        val webViewRoute = String.format("WebViewScreen?title=%s&url=%s", title, url)
        addExitRoute(NavHost, webViewRoute, listOf(
            CommuteItemRenderer.navArgument("title", a_2(12)),
            CommuteItemRenderer.navArgument("url", a_2(13))
        ), ComposableRouteHandler(tabNavController, sharedViewModel, 11))
        addRouteNoArgs(NavHost, "NoticeListScreen", ComposableRouteHandler(tabNavController, sharedViewModel, 12))
        addRouteNoArgs(NavHost, "NoticeDetailScreen", NavRouteContent(tabNavController, 19))
        addRouteNoArgs(NavHost, "CampaignListScreen", ComposableRouteHandler(tabNavController, sharedViewModel, 13))
        val campaignData = "{data}"
        val campaignRoute = String.format("CampaignDetailScreen?data=%s", campaignData)
        addExitRoute(NavHost, campaignRoute, listOf(CommuteItemRenderer.navArgument("data", a_2(20))), NavRouteContent(tabNavController, 20))
        val dataSearch = "{dataSearch}"
        val transitSummaryRoute = String.format("TransitSummary?dataSearch=%s", dataSearch)
        // This yields "TransitSummary?dataSearch={dataSearch}". Its ScreenRouteFunction gets
        // tabNavController before rootController, unlike the tab routes above.
        addExitRoute(NavHost, transitSummaryRoute, listOf(CommuteItemRenderer.navArgument("dataSearch", NavSetupLambda(26))), ScreenRouteFunction(tabNavController, rootController, sharedViewModel, 0))
        val stationFrom = "{stationFrom}"; val stationTo = "{stationTo}"
        val mapRoute = String.format("MapScreen?stationFrom=%s&stationTo=%s", stationFrom, stationTo)
        addExitRoute(NavHost, mapRoute, listOf(
            CommuteItemRenderer.navArgument("stationFrom", LambdaSwitch(18)),
            CommuteItemRenderer.navArgument("stationTo", LambdaSwitch(19))
        ), NavRouteContent(tabNavController, 21))
        addRouteNoArgs(NavHost, "ReportScreen", NavRouteContent(tabNavController, 22))
        addExitRoute(NavHost, "busFacilitiesRoute/{busLine}", listOf(CommuteItemRenderer.navArgument("busLine", a_2(24))), NavRouteContent(tabNavController, 23))
        // Two result screens without arguments use ScreenRouteFunction with tabNavController
        // first, numbered 1 and 2.
        addRouteNoArgs(NavHost, "BusTimetableResultRoute", ScreenRouteFunction(tabNavController, rootController, sharedViewModel, 1))
        addRouteNoArgs(NavHost, "TrainTimetableResultScreen", ScreenRouteFunction(tabNavController, rootController, sharedViewModel, 2))
        addExitRoute(NavHost, "train_lines_directions/{stationName}/{stationCode}/{dateTime}", listOf(
            CommuteItemRenderer.navArgument("stationName", NavArgBuilder(20)),
            CommuteItemRenderer.navArgument("stationCode", NavArgBuilder(21)),
            CommuteItemRenderer.navArgument("dateTime", NavArgBuilder(22))
        ), NavRouteContent(tabNavController, 24))
        addExitRoute(NavHost, "bus_lines_directions/{stationName}/{stationCode}/{dateTime}", listOf(
            CommuteItemRenderer.navArgument("stationName", NavArgBuilder(17)),
            CommuteItemRenderer.navArgument("stationCode", NavArgBuilder(18)),
            CommuteItemRenderer.navArgument("dateTime", NavArgBuilder(19))
        ), NavRouteContent(tabNavController, 25))
        val placeType = "{place_type}"; val fromTransit = "{from_transit_screen}"
        val registerPlaceRoute = String.format("RegisterPlaceRoute?place_type=%s&from_transit_screen=%s", placeType, fromTransit)
        addExitRoute(NavHost, registerPlaceRoute, listOf(
            CommuteItemRenderer.navArgument("place_type", NavBuilderLambda(25)),
            CommuteItemRenderer.navArgument("from_transit_screen", NavBuilderLambda(26))
        ), ComposableRouteHandler(tabNavController, sharedViewModel, 14))
        val tabIndex = "{tabIndex}"
        val bookmarkDetailRoute = String.format("BookmarkDetailScreen?tabIndex=%s", tabIndex)
        addExitRoute(NavHost, bookmarkDetailRoute, listOf(CommuteItemRenderer.navArgument("tabIndex", NavBuilderLambda(10))), ComposableRouteHandler(tabNavController, sharedViewModel, 15))
        val placeType2 = "{place_type}"
        val completedRoute = String.format("RegisterPlaceCompletedRoute?place_type=%s", placeType2)
        addExitRoute(NavHost, completedRoute, listOf(CommuteItemRenderer.navArgument("place_type", NavBuilderLambda(24))), ComposableRouteHandler(tabNavController, sharedViewModel, 16))
        addRouteNoArgs(NavHost, "traffic_search_area", NavRouteContent(tabNavController, 26))
        addRouteNoArgs(NavHost, "traffic_search_torvofen", NavRouteContent(tabNavController, 27))
        // This route's content comes from TimetableListLambda, which takes the rootController and
        // the tab controller rather than the shared view model.
        addRouteNoArgs(NavHost, "traffic_search_line_name", TimetableListLambda(1, rootController, tabNavController))
        val areaCode = "{area_code}"
        val trafficSearchCompanyRoute = String.format("traffic_search_company?area_code=%s", areaCode)
        addRouteNoArgs(NavHost, trafficSearchCompanyRoute, NavRouteContent(tabNavController, 28))
        val companyCode1 = "{company_code}"
        val trafficSearchLineRoute = String.format("traffic_search_line?company_code=%s", companyCode1)
        addRouteNoArgs(NavHost, trafficSearchLineRoute, NavRouteContent(tabNavController, 29))
        val lineCode = "{lineCode}"; val lineName = "{lineName}"; val detourable = "{detourable}"; val fromTransitDetail = "{isFromTransitDetail}"
        val trafficDetailRoute = String.format("TrafficDetailScreen?lineCode=%s&lineName=%s&detourable=%s&isFromTransitDetail=%s", lineCode, lineName, detourable, fromTransitDetail)
        addExitRoute(NavHost, trafficDetailRoute, com.bumptech.glide.c_2.u(), ComposableRouteHandler(tabNavController, sharedViewModel, 17))
        val transitSettingType = "{transitSettingType}"; val transitSetting = "{transitSetting}"
        val transitSettingRoute = String.format("TransitSettingScreen?transitSettingType=%s&transitSetting=%s", transitSettingType, transitSetting)
        addExitRoute(NavHost, transitSettingRoute, listOf(
            CommuteItemRenderer.navArgument("transitSettingType", NavSetupLambda(21)),
            CommuteItemRenderer.navArgument("transitSetting", NavSetupLambda(22))
        ), ComposableRouteHandler(tabNavController, sharedViewModel, 18))
        val title2 = "{title}"; val type3 = "{type}"; val transitSetting3 = "{transitSetting}"
        val transitSettingDetailRoute = String.format("TransitSettingDetailScreen?title=%s&type=%s&transitSetting=%s", title2, type3, transitSetting3)
        addExitRoute(NavHost, transitSettingDetailRoute, listOf(
            CommuteItemRenderer.navArgument("title", NavSetupLambda(23)),
            CommuteItemRenderer.navArgument("type", NavSetupLambda(24)),
            CommuteItemRenderer.navArgument("transitSetting", NavSetupLambda(25))
        ), RouteContent(tabNavController, 0))
        val typeStation = "{type_station}"
        val myDataSpotNameRoute = String.format("MyData_Station_Screen?type_station=%s", typeStation)
        addExitRoute(NavHost, myDataSpotNameRoute, listOf(CommuteItemRenderer.navArgument("type_station", NavSetupLambda(12))), ComposableRouteHandler(tabNavController, sharedViewModel, 19))
        val stationData = "{station_data}"
        val editMyDataSpotNameRoute = String.format("Edit_MyData_SpotName_Screen?station_data=%s", stationData)
        addExitRoute(NavHost, editMyDataSpotNameRoute, listOf(CommuteItemRenderer.navArgument("station_data", NavSetupLambda(13))), RouteContent(tabNavController, 1))
        val lineName2 = "{lineName}"; val lineId = "{lineId}"; val oldLineId = "{oldLineId}"
        val reportSelectStationViewRoute = String.format("ReportSelectStationView?lineName=%s&lineId=%s&oldLineId=%s", lineName2, lineId, oldLineId)
        addExitRoute(NavHost, reportSelectStationViewRoute, listOf(
            CommuteItemRenderer.navArgument("lineName", NavArgConfigurator(18)),
            CommuteItemRenderer.navArgument("lineId", NavArgConfigurator(19)),
            CommuteItemRenderer.navArgument("oldLineId", NavArgConfigurator(20))
        ), RouteContent(tabNavController, 2))
        addRouteNoArgs(NavHost, "report_transit_station_route", ComposableRouteHandler(tabNavController, sharedViewModel, 20))
        addRouteNoArgs(NavHost, "MyDataTransitScreen", ComposableRouteHandler(tabNavController, sharedViewModel, 21))
        val tabTimeAlarmId = "{tabTimeAlarmId}"; val isFromMyPage = "{isFromMyPage}"
        val briraRelDetailRoute = String.format("BriraRelDetailScreen?tabTimeAlarmId=%s&isFromMyPage=%s", tabTimeAlarmId, isFromMyPage)
        addExitRoute(NavHost, briraRelDetailRoute, listOf(
            CommuteItemRenderer.navArgument("tabTimeAlarmId", LambdaSwitch(1)),
            CommuteItemRenderer.navArgument("isFromMyPage", LambdaSwitch(2))
        ), RouteContent(tabNavController, 3))
        addRouteNoArgs(NavHost, "BriraRelListScreen", RouteContent(tabNavController, 4))
        val stationName3 = "{stationName}"; val stationCode3 = "{stationCode}"; val lineName3 = "{lineName}"
        // oldLineId reuses the placeholder text "{oldLineId}" declared for
        // ReportSelectStationView. The pattern puts oldLineId before lineName while the argument
        // list puts it last, so the pattern and the list are paired by name, not by position.
        val reportSelectDirectionRoute = String.format("ReportSelectDirectionScreen?stationName=%s&stationCode=%s&oldLineId=%s&lineName=%s", stationName3, stationCode3, oldLineId, lineName3)
        addExitRoute(NavHost, reportSelectDirectionRoute, listOf(
            CommuteItemRenderer.navArgument("stationName", NavArgConfigurator(14)),
            CommuteItemRenderer.navArgument("stationCode", NavArgConfigurator(15)),
            CommuteItemRenderer.navArgument("lineName", NavArgConfigurator(16)),
            CommuteItemRenderer.navArgument("oldLineId", NavArgConfigurator(17))
        ), RouteContent(tabNavController, 5))
        // The last of these four arguments, direction, comes from LambdaSwitch, while the other
        // three come from NavArgConfigurator.
        val stationName4 = "{stationName}"; val line = "{line}"; val lineId2 = "{lineId}"; val direction = "{direction}"
        val sentReportRoute = String.format("SentReportRoute?stationName=%s&line=%s&lineId=%s&direction=%s", stationName4, line, lineId2, direction)
        addExitRoute(NavHost, sentReportRoute, listOf(
            CommuteItemRenderer.navArgument("stationName", NavArgConfigurator(27)),
            CommuteItemRenderer.navArgument("line", NavArgConfigurator(28)),
            CommuteItemRenderer.navArgument("lineId", NavArgConfigurator(29)),
            CommuteItemRenderer.navArgument("direction", LambdaSwitch(0))
        ), RouteContent(tabNavController, 6))
        addRouteNoArgs(NavHost, "MyData_Traffic_Screen", ComposableRouteHandler(tabNavController, sharedViewModel, 22))
        val indexRoute2 = "{indexRoute}"; val isAdvice = "{isAdvice}"; val typeSearch = "{typeSearch}"; val isFromTop = "{isFromTop}"; val dateSearch2 = "{dateSearch}"
        val transitResultRoute = String.format("TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s", indexRoute2, isAdvice, typeSearch, isFromTop, dateSearch2)
        // The two TransitSearchSlideRoute instances receive fusedLocationClient and
        // viewModelState. In this branch those fields hold the second and third Modifier
        // parameters, not a location client or a view model. Only the TabTransitRoute entry uses
        // selectedOption.
        addExitRoute(NavHost, transitResultRoute, listOf(
            CommuteItemRenderer.navArgument("indexRoute", NavSetupLambda(4)),
            CommuteItemRenderer.navArgument("isAdvice", NavSetupLambda(5)),
            CommuteItemRenderer.navArgument("typeSearch", NavSetupLambda(6)),
            CommuteItemRenderer.navArgument("isFromTop", NavSetupLambda(7)),
            CommuteItemRenderer.navArgument("dateSearch", NavSetupLambda(8))
        ), TransitSearchSlideRoute(fusedLocationClient as Modifier, tabNavController, rootController, sharedViewModel, viewModelState as Modifier, 0))
        val indexRoute3 = "{indexRoute}"; val isAdvice3 = "{isAdvice}"; val typeSearch3 = "{typeSearch}"; val isFromTop3 = "{isFromTop}"; val dateSearch4 = "{dateSearch}"; val isFromSelectRoute = "{isFromSelectRoute}"
        val transitResultPrevNextRoute = String.format("TransitResultPrevNextRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromSelectRoute=%s", indexRoute3, isAdvice3, typeSearch3, isFromTop3, dateSearch4, isFromSelectRoute)
        // The PrevNext variant adds isFromSelectRoute as a sixth argument, and its content is
        // built with the same captured values plus the final 1 instead of 0.
        addExitRoute(NavHost, transitResultPrevNextRoute, listOf(
            CommuteItemRenderer.navArgument("indexRoute", NavBuilderLambda(28)),
            CommuteItemRenderer.navArgument("isAdvice", NavBuilderLambda(29)),
            CommuteItemRenderer.navArgument("typeSearch", NavSetupLambda(0)),
            CommuteItemRenderer.navArgument("isFromTop", NavSetupLambda(1)),
            CommuteItemRenderer.navArgument("dateSearch", NavSetupLambda(2)),
            CommuteItemRenderer.navArgument("isFromSelectRoute", NavSetupLambda(3))
        ), TransitSearchSlideRoute(fusedLocationClient, tabNavController, rootController, sharedViewModel, viewModelState, 1))
        val isFromMain = "{isFromMain}"; val typeSearch4 = "{typeSearch}"; val isFromTop4 = "{isFromTop}"; val dateSearch5 = "{dateSearch}"; val isFromAdvice = "{isFromAdvice}"
        val selectRouteRoute = String.format("SelectRouteRoute?isFromMain=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s&isFromAdvice=%s", isFromMain, typeSearch4, isFromTop4, dateSearch5, isFromAdvice)
        // Five arguments match the five placeholders of selectRouteRoute, and all come from
        // NavBuilderLambda.
        addExitRoute(NavHost, selectRouteRoute, listOf(
            CommuteItemRenderer.navArgument("isFromMain", NavBuilderLambda(2)),
            CommuteItemRenderer.navArgument("typeSearch", NavBuilderLambda(3)),
            CommuteItemRenderer.navArgument("isFromTop", NavBuilderLambda(4)),
            CommuteItemRenderer.navArgument("dateSearch", NavBuilderLambda(5)),
            CommuteItemRenderer.navArgument("isFromAdvice", NavBuilderLambda(6))
        ), RouteContent(tabNavController, 7))
        addRouteNoArgs(NavHost, "CommuteTicketScreen", ComposableRouteHandler(tabNavController, sharedViewModel, 23))
        addRouteNoArgs(NavHost, "CommuteFareAlarmScreen", ScreenRouteFunction(tabNavController, rootController, sharedViewModel, 5))
        // The placeholder is passed directly, so the pattern is
        // "TrainTransitTimetableScreen?data={data}".
        val trainTransitScheduleRoute = String.format("TrainTransitTimetableScreen?data=%s", "{data}")
        addExitRoute(NavHost, trainTransitScheduleRoute, listOf(CommuteItemRenderer.navArgument("data", NavArgBuilder(16))), RouteContent(tabNavController, 8))
        // Path-style patterns put every argument in its own segment, so a navigation call has to
        // supply all three, station, direction and cellData.
        addExitRoute(NavHost, "singleTrainScheduleRoute/{station}/{direction}/{cellData}", listOf(
            CommuteItemRenderer.navArgument("station", NavArgBuilder(13)),
            CommuteItemRenderer.navArgument("direction", NavArgBuilder(14)),
            CommuteItemRenderer.navArgument("cellData", NavArgBuilder(15))
        ), RouteContent(tabNavController, 9))
        addExitRoute(NavHost, "singleBusScheduleRoute/{busNumber}/{line}/{direction}/{cellData}", listOf(
            CommuteItemRenderer.navArgument("busNumber", NavArgBuilder(9)),
            CommuteItemRenderer.navArgument("line", NavArgBuilder(10)),
            CommuteItemRenderer.navArgument("direction", NavArgBuilder(11)),
            CommuteItemRenderer.navArgument("cellData", NavArgBuilder(12))
        ), RouteContent(tabNavController, 10))
        val routeIndex2 = "{routeIndex}"; val depStationName = "{depStationName}"; val arrStationName = "{arrStationName}"; val transitDate = "{transitDate}"; val typeSearch2 = "{typeSearch}"; val timeSearch = "{timeSearch}"
        val briraRelTransitLocationRoute = String.format("BriraRelTransitLocationScreen?routeIndex=%s&depStationName=%s&arrStationName=%s&transitDate=%s&typeSearch=%s&timeSearch=%s", routeIndex2, depStationName, arrStationName, transitDate, typeSearch2, timeSearch)
        addExitRoute(NavHost, briraRelTransitLocationRoute, listOf(
            CommuteItemRenderer.navArgument("routeIndex", NavArgConfigurator(21)),
            CommuteItemRenderer.navArgument("depStationName", NavArgConfigurator(22)),
            CommuteItemRenderer.navArgument("arrStationName", NavArgConfigurator(23)),
            CommuteItemRenderer.navArgument("transitDate", NavArgConfigurator(24)),
            CommuteItemRenderer.navArgument("typeSearch", NavArgConfigurator(25)),
            CommuteItemRenderer.navArgument("timeSearch", NavArgConfigurator(26))
        ), RouteContent(tabNavController, 11))
        addExitRoute(NavHost, "map_nearly_amenities/{stationName}/{stationCode}/{stationLat}/{stationLng}", listOf(
            CommuteItemRenderer.navArgument("stationName", LambdaSwitch(8)),
            CommuteItemRenderer.navArgument("stationCode", LambdaSwitch(9)),
            CommuteItemRenderer.navArgument("stationLat", LambdaSwitch(10)),
            CommuteItemRenderer.navArgument("stationLng", LambdaSwitch(11))
        ), RouteContent(tabNavController, 12))
        // The two detail routes have no arguments and use ScreenRouteFunction with rootController
        // first, numbered 7 and 8.
        addRouteNoArgs(NavHost, "TorvofenTimetableDetailRoute", ScreenRouteFunction(rootController, tabNavController, sharedViewModel, 7))
        addRouteNoArgs(NavHost, "AirplaneTimetableDetailRoute", ScreenRouteFunction(rootController, tabNavController, sharedViewModel, 8))
        val searchData = "{searchData}"; val train_index = "{train_index}"
        val torvofenTicketRoute = String.format("TorvofenTicket_Screen?searchData=%s&train_index=%s", searchData, train_index)
        addExitRoute(NavHost, torvofenTicketRoute, listOf(
            CommuteItemRenderer.navArgument("searchData", NavArgConfigurator(12)),
            CommuteItemRenderer.navArgument("train_index", NavArgConfigurator(13))
        ), RouteContent(tabNavController, 13))
        // The commute setting screen follows the tabNavController-first order, numbered 9.
        addRouteNoArgs(NavHost, "CommuteSettingScreen", ScreenRouteFunction(tabNavController, rootController, sharedViewModel, 9))
        addRouteNoArgs(NavHost, "PrivacyBrisavioScreen", RouteContent(tabNavController, 14))
    }

    /**
     * Emits, in order, a first header, one item per major airport, a second header, and one keyed
     * item per area. Both counts are read from the current list values, so an empty list leaves
     * only its header.
     */
    private fun registerMajorAirportTab(lazyListScope: LazyListScope) {
        val listMajorAirport = rootController as MutableState<Any?>
        val listArea = sharedViewModel as MutableState<Any?>
        val selectedOption = this.selectedOption as MutableState<Any?>
        val navController = fusedLocationClient as NavController
        val type = viewModelState as String
        // The key "header_1" is fixed, so only one such header may appear in the list, since lazy
        // list keys must be unique.
        E.w_2.b(lazyListScope, "header_1", AirportLabelItem(0), 2)
        // The count comes from listMajorAirport's current value, which must be a List or the cast
        // throws. This.navController here is the AirplaneSelectOptionViewModel, while the local
        // navController is the NavController taken from fusedLocationClient.
        E.w_2.a(lazyListScope, (listMajorAirport.value as List<*>).size, NavArgConfigurator(9), AirportListItemsBuilder(listMajorAirport, selectedOption, this.navController as AirplaneSelectOptionViewModel, navController, type), 4)
        E.w_2.b(lazyListScope, "header_2", AirportLabelItem(1), 2)
        // The size is read once, so the loop below emits exactly as many area rows as listArea
        // held at this moment.
        val areaCount = (listArea.value as List<*>).size
        // Each area index gets its own item key built from the index and "option-", which keeps
        // the keys distinct from the two header keys.
        for (i in 0 until areaCount) {
            // Each row receives its index and the whole listArea state rather than one area.
            // AirportOptionRow gets the view model as the untyped navController field, without a
            // cast.
            E.w_2.b(lazyListScope, d0_2.i(i, "option-"), AirportOptionRow(i, listArea as MutableState<List<AirportDTO.AirportArea>>, this.navController, selectedOption as MutableState<AirportDTO?>, navController, type), 2)
        }
    }

    /**
     * Records the permission result first, then either starts a one-shot last-location lookup or
     * asks for the settings dialog. For example, false sets permissionGranted to false and
     * showPermissionSettingDialog to true, and leaves locationAcquiring unchanged.
     */
    private fun handlePermissionGranted(isGranted: Boolean) {
        val context = navController as Context
        val fusedLocationClient = this.fusedLocationClient as FusedLocationProviderClient
        val permissionGranted = rootController as MutableState<Any?>
        val showPermissionSettingDialog = sharedViewModel as MutableState<Any?>
        val locationAcquiring = selectedOption as MutableState<Any?>
        val toStationName = viewModelState as TrafficViewModel
        // Stored for both outcomes, so observers see the latest result even when the lookup is
        // skipped.
        permissionGranted.value = isGranted
        if (isGranted) {
            // Set before the lookup starts so the UI can show that a location is being acquired.
            // Only the callback below clears it, also when no location is known.
            locationAcquiring.value = true
            // lastLocation returns the cached fix from FusedLocationProviderClient, and only a
            // success listener is attached here.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                val fix = location ?: run {
                    locationAcquiring.value = false
                    return@addOnSuccessListener
                }
                // The view model receives the fix before the flag drops, so the update is already
                // issued when the acquiring state clears.
                toStationName.setUpdateNearlyAmenities(fix)
                locationAcquiring.value = false
            }
        } else {
            // Denial only raises the dialog flag. Nothing here lowers it again, and no location
            // lookup is started.
            showPermissionSettingDialog.value = true
        }
    }
}
