package app.selectstation

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.altezo.android.model.EKStationDTO
import com.google.android.gms.location.LocationServices
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.context
import app.navigation.NavigationUtils
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import lowered.call

/**
 * The route search's station selection (SelectStationScreen?fromField; the lowered route call has no first-commit
 * body, and the first-commit SelectStationScreen.kt belongs to another version of the screen): a search field, then
 * the stations found for the text, or, while it is empty, the first commit's my data section (MyDataSectionContent: the
 * saved home, work and school) and the bookmarks and histories that the view model holds (spots only where the field
 * takes them). A row hands its station back under "stationSelect" with [fromField] as payload, stores it in its history
 * and closes.
 */
@Composable
fun SelectStationRoute(navController: NavController, fromField: Int, viewModel: SelectStationViewModel) {
    // as the first commit's screen does: ask for the location, and with it load the stations and bus stops near it
    val isDenyLocation = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val locationPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        if (permissions.values.any { it } &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.getFusedLocationProviderClient(navController.context).lastLocation.addOnSuccessListener { location ->
                SelectStationAction(0, isDenyLocation, viewModel).invoke(location)
            }
        } else {
            isDenyLocation.value = true
        }
    }
    LaunchedEffect(viewModel, fromField) {
        viewModel.fromField = fromField
        viewModel.loadBookmark()
        locationPermissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }
    val text by viewModel.textFieldValue
    val trains by viewModel.onSearchTrainStationSuccess.collectAsState()
    val buses by viewModel.onSearchBusStationSuccess.collectAsState()
    val bookmarks by viewModel.dataStationBookmark.collectAsState()
    val history by viewModel.dataHisStationAndBus.collectAsState()
    val spots by viewModel.dataHisSpot.collectAsState()
    val rows = if (text.text.isNotBlank()) trains + buses
    else bookmarks + history + (if (viewModel.isShowSpot(fromField)) spots else emptyList())
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { NavigationUtils.popIfNotRoot(navController) }) { Text("<") }
            Text(stringResource(R.string.label_station_and_bus_stop), fontWeight = FontWeight.Bold)
        }
        OutlinedTextField(text, { viewModel.onTextFieldValueChange(it) }, Modifier.fillMaxWidth().padding(8.dp),
            placeholder = { Text(stringResource(R.string.hint_select_a_station)) })
        val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
        val focusManager = androidx.compose.ui.platform.LocalFocusManager.current
        // the map search's pick comes back to this entry and goes on to the form (the first commit's ScreenLambda 11)
        if (keyboard != null) LaunchedEffect(viewModel) { StationSelectObserver(navController, viewModel, focusManager, keyboard).observe() }
        val section = remember(fromField, keyboard, viewModel, focusManager, navController) {
            keyboard?.let { MyDataSectionContent(fromField, it, viewModel, focusManager, navController) } }
        LazyColumn {
            // the first commit's my data section (home, work, school) while nothing is typed
            if (text.text.isBlank() && section != null) {
                item { section(this, androidx.compose.runtime.currentComposer, 0) }
            }
            items(rows) { station ->
                Text(station.name, Modifier.fillMaxWidth().clickable { select(navController, viewModel, station, fromField) }
                    .padding(horizontal = 16.dp, vertical = 12.dp))
                HorizontalDivider()
            }
            // the stations, then the bus stops near the location: the first commit's rows (StationListItemContent kind 0 / 1),
            // at most five of each (the first commit's show-all row, StationSectionContent, stays out); one item that reads
            // the lists itself, so that their answers recompose it alone (the lowered my data section above can't recompose)
            if (text.text.isBlank() && keyboard != null) item { NearbyStations(viewModel, navController, fromField, isDenyLocation, keyboard) }
        }
    }
}

@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.NearbyStations(viewModel: SelectStationViewModel, navController: NavController,
    fromField: Int, isDenyLocation: androidx.compose.runtime.State<Boolean>, keyboard: androidx.compose.ui.platform.SoftwareKeyboardController) {
    val focusManager = androidx.compose.ui.platform.LocalFocusManager.current
    val nearStations = remember { mutableStateOf(emptyList<EKStationDTO>()) }
    nearStations.value = viewModel.nearStationList.collectAsState().value
    val nearBuses = remember { mutableStateOf(emptyList<EKStationDTO>()) }
    nearBuses.value = viewModel.nearBusList.collectAsState().value
    if (isDenyLocation.value) return
    Column {
        listOf(nearStations, nearBuses).forEachIndexed { kind, near ->
            if (near.value.isNotEmpty()) {
                with(TransitSectionHeaderContent(kind, near, navController)) { Header() }
                val limit = near.value.size.coerceAtMost(5)
                for (index in 0 until limit) androidx.compose.runtime.key(kind, index) {
                    StationListItemContent(near, fromField, limit, viewModel, navController, focusManager, keyboard, kind)(
                        this@NearbyStations, index, androidx.compose.runtime.currentComposer, 0)
                }
            }
        }
    }
}

private fun select(navController: NavController, viewModel: SelectStationViewModel, station: StationDTO, fromField: Int) {
    if (station.isSpot()) viewModel.saveSpotHis(station) else viewModel.saveStationHis(station)
    navController.previousBackStackEntry?.savedStateHandle?.set("stationSelect", station.copy(payload = fromField))
    NavigationUtils.popIfNotRoot(navController)
}

/** [SelectStationRoute] as the root graph's routes call it (composer, changed flags; a null view model: the screen's own). */
fun SelectStationScreen(navController: NavController, fromField: Int, sharedViewModel: SharedViewModel?, viewModel: SelectStationViewModel?,
    composer: Composer, changed: Int) =
    composer.call(changed) { SelectStationRoute(navController, fromField, viewModel ?: hiltViewModel()) }
