package app.ui.timetable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import lowered.call

/**
 * The station's train lines and their directions (route train_lines_directions): a line's header row,
 * then its directions; a direction opens that direction's timetable (TrainTimetableResultScreen) for the
 * given time. The first commit's direction click (app.wiring.ActionCallback kind 2: the station's name with the
 * direction's codes) hands the pick to TrainSearchResultHandler, which carries it on.
 */
object StationTimetableScreen {

    @Composable
    fun showTimetable(
        navController: NavController,
        stationName: String,
        stationCode: String,
        dateTime: Long,
        timetableViewModel: TimetableViewModel = hiltViewModel(),
        @Suppress("UNUSED_PARAMETER") facilityNearPageViewModel: FacilityNearPageViewModel = hiltViewModel()
    ) {
        val lines = timetableViewModel.onGetLineDirectionSuccess.collectAsState()
        // the first commit's loader: the lines only while none are held
        LaunchedEffect(stationCode) { TrainLinesLoader(lines as MutableState<List<*>>, timetableViewModel, stationName, stationCode).run() }
        val onPick = remember(dateTime, navController) { TrainSearchResultHandler(dateTime, navController) }
        Column {
            Text(stationName, Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
            LazyColumn {
                items(lines.value) { item ->
                    if (item.itemType == 0) {
                        Text(item.lineName.orEmpty(), Modifier.fillMaxWidth().padding(16.dp, 8.dp), fontWeight = FontWeight.Bold)
                    } else {
                        Text(
                            item.directionName.orEmpty(),
                            Modifier.fillMaxWidth()
                                .clickable { app.wiring.ActionCallback(onPick, 2, stationName, item.copy(lineName = lines.value.firstOrNull { it.itemType == 0 && it.lineCode == item.lineCode }?.lineName))() }
                                .padding(24.dp, 12.dp)
                        )
                    }
                }
            }
        }
    }

    /** The lowered form that the route table calls (a null view model takes the screen's own). */
    fun showTimetable(
        navController: NavController,
        stationName: String,
        stationCode: String,
        dateTime: Long,
        timetableViewModel: TimetableViewModel?,
        facilityNearPageViewModel: FacilityNearPageViewModel?,
        composer: Composer,
        changed: Int
    ) = composer.call(changed) {
        showTimetable(navController, stationName, stationCode, dateTime, timetableViewModel ?: hiltViewModel(), facilityNearPageViewModel ?: hiltViewModel())
    }
}
