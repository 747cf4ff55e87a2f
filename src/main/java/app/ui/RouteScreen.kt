package app.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.theme.AirportField
import app.home.screen.ApplyStationSelectionLambda
import app.home.screen.HomeScreenContent
import app.home.screen.LocationPermissionCheck
import app.home.screen.ResetTransitSettingsLambda
import app.home.screen.SearchErrorListener
import app.home.screen.updateDetourLine
import app.home.screen.ResetCampaignDeeplinkAction
import app.home.screen.updateSelectedStation
import app.home.screen.RouteResumer
import app.home.screen.ClearShortcutFlagAction
import app.home.screen.StartupLoader
import app.home.screen.TransitSummaryLambda
import app.screens.LambdaDispatcher
import app.screens.TransitScreenLambda
import app.timetable.select.ScreenLambda
import app.transit.result.AlarmOption
import app.transit.result.AlarmOptionContent
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import com.google.android.gms.location.LocationServices
import lowered.call
import screen.ToastEffect

/**
 * The transit tab's first screen (TabTransitRoute): the enclosing screen of the route form
 * (app.home.screen.HomeScreenContent), which it hands the form's states. The departure, the via stations and the
 * arrival each open the station choice (the root graph's SelectStationScreen: fromField 1 departure, 2 arrival, 0 a new
 * via station, 7 and up a via station by its index), which hands the picked station back through the root entry's
 * "stationSelect"; the search opens the route summary ([AirportField.searchTransit]: only with a departure and an
 * arrival, else its error listener tells the form's message dialog). The date and time row opens the root graph's
 * picker (SelectDateTimeDepartureScreen), whose pick comes back under "selectDateTimeData" (the form's
 * ScreenLambda kind 13 observes the form's results). Null view models are the screen's own.
 * The form starts from the last search's stations, or from those of a shortcut (the home screen's StartupLoader);
 * before that, RouteResumer reopens a route saved on exit, or raises the welcome flag (the showcase on later starts).
 */
@Composable
fun RouteScreen(
    navController: NavController,
    tabNavController: NavController,
    sharedViewModel: SharedViewModel,
    modifier: Modifier?,
    viewModel: TransitViewModel?,
    facilityViewModel: FacilityNearPageViewModel?,
) {
    val transit = viewModel ?: hiltViewModel<TransitViewModel>()
    val facility = facilityViewModel ?: hiltViewModel<FacilityNearPageViewModel>()
    // The form's first load (StartupLoader): the stations and date of the last search or of a shortcut, then the
    // form's own route results.
    val context = LocalContext.current
    val dateTime by transit.currentTime.collectAsState()
    val dateState = remember { mutableStateOf(dateTime) }.apply { value = dateTime }
    LaunchedEffect(transit) {
        RouteResumer(dateState, context, sharedViewModel, transit, tabNavController as NavHostController).resume()
        StartupLoader(dateState, context, sharedViewModel, transit, tabNavController).load()
    }
    // The transit-top effects on the shared state: search settings saved elsewhere (the settings screen
    // marks them) put the stored defaults back in the form (ResetTransitSettingsLambda); a detour line picked on a
    // line's traffic page goes to the form's search (updateDetourLine), once.
    val settingsUpdated = sharedViewModel.isUpdateTransitSettingLocal.collectAsState()
    LaunchedEffect(settingsUpdated.value) { ResetTransitSettingsLambda(settingsUpdated as MutableState<Boolean>, transit, sharedViewModel) }
    LaunchedEffect(sharedViewModel.detourLine.value) { updateDetourLine(sharedViewModel.detourLine, transit, sharedViewModel) }
    // A campaign link (SharedViewModel.campaignDeepLink) opens the support tab's campaign list.
    val campaignDeepLink by sharedViewModel.campaignDeepLink.collectAsState()
    LaunchedEffect(campaignDeepLink) { ResetCampaignDeeplinkAction(mutableStateOf(campaignDeepLink), sharedViewModel, transit)(this) }
    // A shortcut's stations (loadData's isShortCut) are searched by themselves 1.5 s later (ClearShortcutFlagAction).
    val shortCut = transit.isShortCut.collectAsState()
    LaunchedEffect(shortCut.value) {
        ClearShortcutFlagAction(shortCut as MutableState<Boolean>, transit, context, tabNavController as NavHostController)(this)
    }
    // A timetable's train picked for a route search (its station and time) starts a new search from it.
    LaunchedEffect(sharedViewModel.findStation.value) { updateSelectedStation(sharedViewModel.findStation, transit, sharedViewModel) }
    // A station handed over by another screen (a saved place's chips, my data's stations) goes into the form.
    val picked = sharedViewModel.stationTransitSelected.collectAsState()
    LaunchedEffect(picked.value) { ApplyStationSelectionLambda(picked as MutableState<StationDTO?>, sharedViewModel, transit) }
    // A saved search tapped on my data's transit page fills the form (and opens its summary when it asks to).
    val savedSearch = sharedViewModel.transitSearchSelected.collectAsState()
    LaunchedEffect(savedSearch.value) {
        TransitSummaryLambda(savedSearch as MutableState<SearchStationData?>, transit, tabNavController as NavHostController, sharedViewModel)
    }
    val entry = remember(navController) { navController.currentBackStackEntry }
    // A search that can't start (no departure or arrival) tells the form's message dialog why (SearchErrorListener).
    val messageText = remember { mutableStateOf<String?>(null) }
    val errorListener = remember(transit) { SearchErrorListener(transit, messageText, context.resources) }
    val viaList = rememberLazyListState()
    // The form's results on the root entry, as the transit form observes them (ScreenLambda kind 13):
    // the picked station (StationSelectObserver, which removes the key), a toast, the picked date and time and the
    // search settings (TransitDataCallback); disposing takes them off (CallbackSet).
    DisposableEffect(entry) {
        ScreenLambda(transit, tabNavController, navController, facility, errorListener, 13)(this) as DisposableEffectResult
    }
    // The toasts handed to the form (the last-train alarm's, LambdaDispatcher 24), shown as BaseScreen shows them and
    // cleared once shown, so that coming back to the form doesn't show them again.
    ToastEffect(transit.toastMsg, transit::clearToastMessage)
    // The form (HomeScreenContent) over the view model's stations, vias and date. A swap (⇅) slides
    // the two fields past each other; the arrival's slide ending hands the swap to the view model (LambdaDispatcher 25).
    val departure = transit.sfStation.collectAsState()
    val arrival = transit.stStation.collectAsState()
    val vias = transit.svStationList.collectAsState()
    val detour = transit.detourLineName.collectAsState()
    val warningFull = transit.isWarningFullDBBriraRel.collectAsState()
    val startStation = remember { mutableStateOf<StationDTO?>(null) }.apply { value = departure.value }
    val endStation = remember { mutableStateOf<StationDTO?>(null) }.apply { value = arrival.value }
    val itemList = remember { mutableStateOf<List<Any?>?>(null) }.apply { value = vias.value }
    val showLimitDialog = remember { mutableStateOf(false) }.apply { value = warningFull.value }
    val detourText = stringResource(R.string.traffic_detouring)
    val titleState = remember { derivedStateOf { detour.value?.let { "$detourText：$it" } } }
    val isSwapping = remember { mutableStateOf(false) }
    val startFieldHeight = remember { mutableIntStateOf(0) }
    val endFieldHeight = remember { mutableIntStateOf(0) }
    val distance = (startFieldHeight.intValue + endFieldHeight.intValue).toFloat()
    val startOffset = animateFloatAsState(if (isSwapping.value) distance else 0f, label = "departure")
    val endOffset = animateFloatAsState(if (isSwapping.value) -distance else 0f, label = "arrival",
        finishedListener = remember(transit) { LambdaDispatcher(25, transit, isSwapping) as (Float) -> Unit })
    // The go-home steps: the alarm icon's menu (AlarmOptionContent page 2: 今すぐ帰る 6, 終電で帰る 12) or a shortcut's
    // pending transition (EKTransitShortCut 4, EkLastTrainShortCut 12) sets statusCode, which LocationPermissionCheck acts
    // on (the missing-home prompt, showContent, or the location asked for pendingAction); the permission's answer goes on
    // through TransitScreenLambda 2.
    val statusCode = remember { mutableStateOf(-1) }
    val showContent = remember { mutableStateOf<Boolean?>(null) }
    val pendingAction = remember { mutableStateOf<Int?>(null) }
    val showMenu = remember { mutableStateOf(false) }
    val locationClient = remember(context) { LocationServices.getFusedLocationProviderClient(context) }
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        TransitScreenLambda(context, locationClient, pendingAction as MutableState<Any?>, transit, messageText as MutableState<Any?>,
            navController, sharedViewModel, tabNavController as NavHostController, facility)(it)
    }
    val shortCutTransition = sharedViewModel.shortCutTransitionApp.collectAsState()
    LaunchedEffect(shortCutTransition.value) { shortCutTransition.value?.takeIf { it == 4 || it == 12 }?.let { statusCode.value = it } }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(statusCode.value) {
        LocationPermissionCheck(statusCode, transit, showContent, pendingAction as MutableState<Int>, permissionLauncher, sharedViewModel).check()
        statusCode.value = -1
    }
    Column(Modifier.fillMaxSize().background(ColorPalette.background)) {
        Box(Modifier.fillMaxWidth()) {
            Image(painterResource(R.drawable.ic_alarm), stringResource(R.string.ua1100_screen_title_transit_top_backhome),
                (modifier ?: Modifier).align(Alignment.CenterEnd).clickable { showMenu.value = true }.padding(12.dp))
        }
        HomeScreenContent(
            statusCode, transit, showContent, permissionLauncher, sharedViewModel, messageText, showLimitDialog,
            rememberScrollState(), titleState, startStation, startOffset, navController, itemList,
            remember(viaList) { L9.o_2(viaList) }, endStation, endOffset, dateState, tabNavController as NavHostController,
            facility, errorListener, isSwapping, startFieldHeight, endFieldHeight, pendingAction,
        )
    }
    if (showMenu.value) Dialog({ showMenu.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
        AlarmOptionContent(2, { showMenu.value = false; statusCode.value = mapOf(AlarmOption.GO_HOME to 6, AlarmOption.LAST_TRAIN to 12)[it] ?: -1 }, 0.dp)
    }
}

/** [RouteScreen] as the transit tab's content lambda calls it (an explicit composer). */
@JvmName("RouteScreenLowered")
fun RouteScreen(
    navController: NavController, tabNavController: NavController, sharedViewModel: SharedViewModel, modifier: Modifier?,
    viewModel: TransitViewModel?, facilityViewModel: FacilityNearPageViewModel?, composer: Composer, changed: Int,
) = composer.call(changed) { RouteScreen(navController, tabNavController, sharedViewModel, modifier, viewModel, facilityViewModel) }
