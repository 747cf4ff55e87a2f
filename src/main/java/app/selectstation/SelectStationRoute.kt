package app.selectstation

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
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
    LaunchedEffect(viewModel, fromField) {
        viewModel.fromField = fromField
        viewModel.loadBookmark()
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
        LazyColumn {
            // the first commit's my data section (home, work, school) while nothing is typed
            if (text.text.isBlank() && keyboard != null) {
                val section = MyDataSectionContent(fromField, keyboard, viewModel, focusManager, navController)
                item { section(this, androidx.compose.runtime.currentComposer, 0) }
            }
            items(rows) { station ->
                Text(station.name, Modifier.fillMaxWidth().clickable { select(navController, viewModel, station, fromField) }
                    .padding(horizontal = 16.dp, vertical = 12.dp))
                HorizontalDivider()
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
