package app.screens

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.history.AltezoUtils
import app.history.MapConstants
import app.history.TransitSettingsManager
import app.navigation.NavigationUtils
import app.timetable.select.StationSearchField
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.EKReportStationCellIndex
import com.altezo.android.model.report.EKReportStationCellStation
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.altezo.android.viewmodel.MapSearchStationViewModel
import com.altezo.android.viewmodel.ReportSelectStationViewModel
import com.altezo.android.viewmodel.ReportViewModel
import com.altezo.android.viewmodel.SentReportViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import com.altezo.android.viewmodel.WithdrawnViewModel

// Route screens that only their restart lambdas and their
// routes' arguments name. Each is built from its route, its arguments and its view model,
// plainly: the state it is handed shown, its callbacks wired. The members that the navigation calls
// (UiComponents, ComposeSections, UiHelpers, ViewModelProviderHelper, TransitResultUtils) forward here.

/** A screen's title bar: back closes the screen. */
@Composable
private fun TitleBar(navController: NavController, title: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { NavigationUtils.popIfNotRoot(navController) }) { Text("<") }
        Text(title, fontWeight = FontWeight.Bold)
    }
}

/** One tappable line of a list. */
@Composable
private fun ListRow(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp))
}

/** Hands [station] back to the screen below under "stationSelect" (the key those screens observe) and closes this one. */
private fun handBack(navController: NavController, station: StationDTO) {
    navController.previousBackStackEntry?.savedStateHandle?.set("stationSelect", station)
    NavigationUtils.popIfNotRoot(navController)
}

/**
 * MapNearlySpotRoute: a spot chosen on the map (the map stand-in shows no tiles, so the spot is the map's centre):
 * its address is looked up, and saving hands it back as a station, stores it in the spot history and closes.
 */
@Composable
fun MapNearlySpotContent(navController: NavController, viewModel: MapNearlySpotViewModel?) {
    val vm = viewModel ?: hiltViewModel<MapNearlySpotViewModel>()
    val context = LocalContext.current
    val latLng = MapConstants.defaultLatLng
    val spot by vm.onGetSpotSuccess.collectAsState()
    LaunchedEffect(vm) { vm.getAddressOfLatLng(latLng, context) }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TitleBar(navController, stringResource(R.string.label_spot_search))
        Text(spot?.stationName ?: stringResource(R.string.designated_location), Modifier.padding(16.dp))
        TextButton(onClick = {
            val station = AltezoUtils.createStationFromLatLng(latLng, context)
            navController.previousBackStackEntry?.savedStateHandle?.set("stationSelect", station)
            station.customSpotId = station.generateCustomId()
            spot?.stationName?.let { station.name = it }
            vm.saveSpot(station)
            NavigationUtils.popIfNotRoot(navController)
        }) { Text(stringResource(R.string.label_action_save_spot_name_update)) }
    }
}

/**
 * TimetableSelectStationScreen?fromField&isTrain: the station (train) or stop (bus) of a timetable, drawn by
 * these pieces: its start (TimetableSelectInitCoroutine: the
 * field, the location permission, the lists), the bar's edit button (StationScreenContent kind 0), the body
 * (TimetableSelectScreen: the search bar, then the found stations or the lists of my data, bookmarks, history and near
 * stations, the bookmark section in edit mode) and the hand-back of a found station once its place is known
 * (SearchCoordinateCollector); a listed station goes back through StationPickAction with [fromField].
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun TimetableSelectStationContent(
    navController: NavController, isTrain: Boolean, fromField: Int, sharedViewModel: SharedViewModel?, viewModel: TimetableSelectStationViewModel?,
) {
    val vm = viewModel ?: hiltViewModel<TimetableSelectStationViewModel>()
    val hasPermission = remember { mutableStateOf(false) }
    // once the location is allowed, the stations (train) or stops (bus) near it (LocationCodeHandler)
    val context = LocalContext.current
    val locating = remember { mutableStateOf(false) }
    val permission = androidx.activity.compose.rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) {
        hasPermission.value = it
        if (it) com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { location -> app.facility.LocationCodeHandler(locating, 3, vm, isTrain)(location) }
    }
    LaunchedEffect(vm, isTrain) { app.timetable.select.TimetableSelectInitCoroutine(vm, fromField, permission, isTrain)(this) }
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current
    val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
    LaunchedEffect(vm) { app.timetable.select.SearchCoordinateCollector(vm, navController, fromField, focusManager, keyboard) }
    val focusRequester = remember { androidx.compose.ui.focus.FocusRequester() }
    // the voice input's text (under voiceSearchData) fills the search field
    DisposableEffect(navController, vm) { app.timetable.select.ScreenEventHandler(navController, 0, vm, focusRequester)(this) as DisposableEffectResult }
    val editMode = mirrored(vm.modeEdit.collectAsState().value)
    val near = mirrored(vm.nearStationList.collectAsState().value)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { TitleBar(navController, stringResource(R.string.label_station_and_bus_stop)) }
            val edit = remember(vm, navController) {
                app.timetable.select.StationScreenContent(editMode as MutableState<Any?>, vm, focusManager, keyboard, navController, 0)
            }
            edit(currentComposer, 0)
        }
        app.timetable.select.TimetableSelectScreen(
            editMode, isTrain, vm, mirrored(vm.onBookmarkStationSuccess.collectAsState().value),
            mirrored(vm.onHisStationSuccess.collectAsState().value), remember { mutableStateOf(emptyList()) }, navController,
            remember { mutableStateOf(false) }, androidx.compose.foundation.lazy.rememberLazyListState(), keyboard!!,
            androidx.compose.runtime.rememberCoroutineScope(), focusManager, fromField, near as MutableState<List<StationDTO>>,
            focusRequester, mirrored(vm.onSearchTrainStationSuccess.collectAsState().value),
            mirrored(vm.onSearchBusStationSuccess.collectAsState().value), hasPermission,
        )
    }
}

/** A state that holds [value], as the selection's lowered pieces take their lists and flags. */
@Composable
private fun <T> mirrored(value: T): MutableState<T> = remember { mutableStateOf(value) }.apply { this.value = value }

/**
 * MapSearchStationRoute?typeSearch: the stations (0) or bus stops (1) near a point (first the map's centre, then the
 * device's location once allowed: LocationPermissionCallback), under its title, in
 * StationSearchContent mode 0 (SpecifyLocationSheet, through MapSearchLayoutContent, in its ConstraintLayout): the map (MapScreenContent) under the sheet of the
 * stations (BottomSheetContent), whose tap selects one, and この駅を指定する, which stores it and hands it back
 * (SaveStationAction).
 */
@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun MapSearchStationContent(navController: NavController, typeSearch: Int, viewModel: MapSearchStationViewModel?) {
    val vm = viewModel ?: hiltViewModel<MapSearchStationViewModel>()
    val context = LocalContext.current
    val camera = com.google.maps.android.compose.rememberCameraPositionState {
        position = com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom(MapConstants.defaultLatLng, 15f)
    }
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val zoom = remember { androidx.compose.runtime.mutableFloatStateOf(15f) }
    val focusIcon = remember { androidx.compose.runtime.mutableIntStateOf(R.drawable.ic_spot_disable) }
    val located = remember { mutableStateOf(false) }
    val myLocation = remember { mutableStateOf<com.google.android.gms.maps.model.LatLng?>(null) }
    val searchPoint = remember { mutableStateOf<com.google.android.gms.maps.model.LatLng?>(MapConstants.defaultLatLng) }
    val stationPoint = remember { mutableStateOf<com.google.android.gms.maps.model.LatLng?>(null) }
    val onPermission = app.mapsearch.LocationPermissionCallback(
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context), located, vm, typeSearch,
        myLocation, searchPoint, camera, scope, zoom, focusIcon,
    )
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onPermission(it) }
    LaunchedEffect(vm, typeSearch) {
        vm.getNearStation(MapConstants.defaultLatLng, typeSearch)
        permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    val selected = remember { mutableStateOf<com.altezo.android.model.EKStationDTO?>(null) }.apply { value = vm.stationSelected.collectAsState().value }
    LaunchedEffect(selected.value) { app.mapsearch.StationCameraMover(selected, stationPoint, camera, scope, zoom, focusIcon)(this) }
    val stations = remember { mutableStateOf(emptyList<com.altezo.android.model.EKStationDTO>()) }.apply { value = vm.nearStationList.collectAsState().value.orEmpty() }
    val selectedIndex = remember { androidx.compose.runtime.mutableIntStateOf(-1) }
    // the sheet opens on the list (its peek would show only the sheet's handle under the button)
    val sheet = androidx.compose.material3.rememberBottomSheetScaffoldState(
        androidx.compose.material3.rememberStandardBottomSheetState(androidx.compose.material3.SheetValue.Expanded))
    val content = remember(vm, navController, typeSearch) {
        app.mapsearch.StationSearchContent(
            sheet, stations, selected, vm, navController, selectedIndex, camera, scope, located, searchPoint, zoom, focusIcon, typeSearch,
        )
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TitleBar(navController, stringResource(R.string.label_nearest_station))
        Box(Modifier.weight(1f)) { content.invoke(currentComposer, 0) }
    }
}

/**
 * The stations of a line to report on: ReportSelectStationView (lineName, lineId: the line's ids, comma-separated,
 * oldLineId) fetches them; report_transit_station_route ([fromTransit]) lists the searched route's stations that the
 * shared view model holds. A station opens its direction choice.
 */
@Composable
fun ReportSelectStationContent(
    navController: NavController, lineName: String?, lineId: String?, oldLineId: String?, fromTransit: Boolean,
    sharedViewModel: SharedViewModel?, viewModel: ReportSelectStationViewModel?,
) {
    val vm = viewModel ?: hiltViewModel<ReportSelectStationViewModel>()
    val shared = sharedViewModel ?: hiltViewModel<SharedViewModel>()
    LaunchedEffect(vm, lineId, fromTransit) {
        if (fromTransit) vm.setStationsAdapter(shared.transitTrainStationList)
        else vm.searchStation(lineId.orEmpty().split(",").filter { it.isNotEmpty() })
    }
    val cells by vm.onGetStationSuccess.collectAsState()
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TitleBar(navController, lineName ?: stringResource(R.string.post_congestion_and_operation_status_report))
        LazyColumn {
            items(cells) { cell ->
                when (cell) {
                    is EKReportStationCellIndex -> Text(cell.index ?: "", Modifier.padding(horizontal = 16.dp), fontWeight = FontWeight.Bold)
                    is EKReportStationCellStation -> ListRow(cell.name ?: "") {
                        navController.navigate(
                            "ReportSelectDirectionScreen?" + listOf<Pair<String, Any?>>(
                                "stationName" to cell.name, "stationCode" to cell.code, "oldLineId" to oldLineId, "lineName" to lineName,
                            ).filter { it.second != null }.joinToString("&") { "${it.first}=${Uri.encode(it.second.toString())}" }
                        )
                    }
                }
            }
        }
    }
}

/**
 * SentReportRoute: the report of one station, line and direction (from its route):
 * under its title, its body, app.screens.ScreenLambda kind 2 (the ad banner and the report's content,
 * components.ReportScreens: the congestion and the traffic picked, the view model's defaults first); a tap on one opens
 * its choices here (the content raises [choosing] and names the list in [list]); the post button sends them by
 * ui.report.SentReportAction, and once sent, its collectSentDone closes the screen.
 */
@Composable
fun SentReportContent(
    navController: NavController, stationName: String, line: String, lineId: String, direction: String, viewModel: SentReportViewModel?,
) {
    val vm = viewModel ?: hiltViewModel<SentReportViewModel>()
    val congestion = remember { mutableStateOf<String?>(vm.getCongestionDefault()) }
    val traffic = remember { mutableStateOf<String?>(vm.getTrafficDefault()) }
    val choosing = remember { mutableStateOf<Any?>(false) }
    val list = remember { androidx.compose.runtime.mutableIntStateOf(0) }
    val sent by vm.onSentDoneSuccess.collectAsState()
    LaunchedEffect(vm) { ui.report.collectSentDone(vm, navController) }
    val body = remember(vm, line, direction, stationName) { ScreenLambda(vm, line, direction, stationName, congestion, traffic, choosing, list) }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TitleBar(navController, stringResource(R.string.post_congestion_and_operation_status_report))
        body.invoke(currentComposer, 0)
        val send = remember(vm) { ui.report.SentReportAction(vm, line, direction, stationName, lineId, mutableStateOf(false), congestion, traffic) }
        TextButton(onClick = send) {
            Text(stringResource(R.string.report_about_it))
        }
        if (sent) Text(stringResource(R.string.report_sent_success), Modifier.padding(16.dp))
    }
    if (choosing.value == true) {
        val picked = if (list.intValue == 0) congestion else traffic
        AlertDialog(
            onDismissRequest = { choosing.value = false },
            text = {
                Column {
                    (if (list.intValue == 0) vm.listCongestion else vm.listTraffic).forEach { item ->
                        ListRow((if (item == picked.value) "● " else "") + item) { picked.value = item; choosing.value = false }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { choosing.value = false }) { Text(stringResource(R.string.close)) } },
        )
    }
}

/** ReportScreen (the support tab's report): a message to the service, sent with the view model (its errors in a dialog). */
@Composable
fun ReportContent(navController: NavController, viewModel: ReportViewModel?) {
    val vm = viewModel ?: hiltViewModel<ReportViewModel>()
    val message = remember { mutableStateOf("") }
    val sent by vm.onSendReportSuccess.collectAsState()
    screen.BaseScreen(stringResource(R.string.support_main_user_report), viewModel = vm, onBack = { NavigationUtils.popIfNotRoot(navController) }) { Column {
        OutlinedTextField(message.value, { message.value = it }, Modifier.fillMaxWidth().padding(8.dp),
            placeholder = { Text(stringResource(R.string.report_feedback_hint)) })
        TextButton(onClick = { vm.report(message.value, "android") }, enabled = message.value.isNotBlank()) { Text(stringResource(R.string.send)) }
    } }
    if (sent == true) {
        AlertDialog(
            onDismissRequest = { vm.setReportedFlag(false) },
            text = { Text(stringResource(R.string.report_sent_success)) },
            confirmButton = { TextButton(onClick = { vm.setReportedFlag(false); NavigationUtils.popIfNotRoot(navController) }) { Text(stringResource(R.string.ok)) } },
        )
    }
}

/** PrivacyBrisavioScreen: the terms of sending data to Brisavio; agreeing sets the sending flag and closes. */
@Composable
fun PrivacyBrisavioContent(navController: NavController) {
    val context = LocalContext.current
    val settings = remember(context) { TransitSettingsManager(context, null) }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TitleBar(navController, stringResource(R.string.ua5406_screen_title_support_privacy))
        Text(stringResource(R.string.brisavio_privacy_terms_a), Modifier.padding(16.dp))
        TextButton(onClick = { settings.setBrisavioSendFlag(true); NavigationUtils.popIfNotRoot(navController) }) {
            Text(stringResource(R.string.brisavio_privacy_agree_a))
        }
    }
}

/**
 * WithdrawnScreen: the title bar (the view model's errors in a dialog: a refused withdrawal, an empty password) over its body (app.lasttrain.ui2.TorvofenScreenLambda 1): the
 * password (LambdaDispatcher 10), 退会する (ViewActionLambda4: the keyboard down, the view model withdraws), marked
 * while the withdrawal failed, and after a withdrawal its dialog, whose OK goes back to the my page (NavigationAction 24).
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun WithdrawnContent(navController: NavController, viewModel: WithdrawnViewModel?) {
    val vm = viewModel ?: hiltViewModel<WithdrawnViewModel>()
    val failed = vm.isWithdrawnError.collectAsState() as MutableState<Any?>
    val done = vm.onWithdrawnSuccess.collectAsState() as MutableState<Any?>
    val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current!!
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current
    screen.BaseScreen(stringResource(R.string.withdrawn_title_a), viewModel = vm, onBack = { NavigationUtils.popIfNotRoot(navController) }) {
        app.lasttrain.ui2.TorvofenScreenLambda(vm, failed, keyboard, focusManager, done, navController).invoke(currentComposer, 0)
    }
}
