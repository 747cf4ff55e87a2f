package app.ui3

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.dialog.TransportTypeSheetContent
import listener.AdViewHolder
import com.altezo.android.model.DataReroute
import com.altezo.android.model.report.EKReportDirectionCell
import com.altezo.android.model.report.EKReportDirectionCellDirection
import com.altezo.android.model.report.EKReportDirectionCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.ReportSelectDirectionViewModel

// The sheet bodies that AppUiUtils' dialogs show (ShowAlarmSheet, ShowRegisterAlarmSheet, ReportDirectionScreen,
// NorikaeStationItem).

/** The functions of a bus that a timetable row selects: the bus sheet (TransportTypeSheetContent kind 0). */
@Composable
fun AlarmSheetContent(bottomPadding: Dp, alarm: AdViewHolder?, onClose: () -> Unit) {
    if (alarm != null) TransportTypeSheetContent(bottomPadding.value, alarm, onClose, 0).invoke(currentComposer, 0)
}

/** The functions of a train that a timetable row selects: the train sheet (TransportTypeSheetContent kind 1). */
@Composable
fun RegisterAlarmSheetContent(bottomPadding: Dp, alarm: AdViewHolder?, onClose: () -> Unit) {
    if (alarm != null) TransportTypeSheetContent(bottomPadding.value, alarm, onClose, 1).invoke(currentComposer, 0)
}

/** The direction list of a report: line cells as headers, a direction cell opens the report for it. */
@Composable
fun ReportSelectDirectionContent(
    viewModel: ReportSelectDirectionViewModel,
    reportSuccess: List<EKReportDirectionCell>,
    navController: NavHostController,
    stationName: String,
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(reportSuccess) { cell ->
            when (cell) {
                is EKReportDirectionCellLine -> Text(
                    cell.title,
                    modifier = Modifier.fillMaxWidth().background(Color(0xFFEEEEEE)).padding(12.dp),
                    fontWeight = FontWeight.Bold,
                )
                is EKReportDirectionCellDirection -> {
                    Text(
                        cell.direction,
                        modifier = Modifier.fillMaxWidth().clickable {
                            navController.navigate(
                                String.format(
                                    "SentReportRoute?stationName=%s&line=%s&lineId=%s&direction=%s",
                                    Uri.encode(stationName), Uri.encode(cell.lineName), Uri.encode(cell.lineId.toString()),
                                    Uri.encode(cell.direction)
                                )
                            )
                        }.padding(16.dp),
                    )
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * The reroute sheet of a route station (NorikaeStationItem): its body, unnamed.RerouteContentLambda's
 * scaffold (mode 1) around its content (mode 0), given NorikaeStationItem's eleven values in order.
 */
@Composable
fun MoveTimeSheetContent(
    onAction: (DataReroute?) -> Unit,
    bottomPadding: Dp,
    selectedValue: MutableState<DataReroute?>,
    stationName: String,
    station: EKNorikaeRouteCellStation,
    minuteOptions: List<Int>,
    intervalOptions: List<Int>,
    moveMinutes: Int,
    selectedMinuteIndex: MutableIntState,
    initialMinuteIndex: Int,
    selectedIntervalIndex: MutableIntState,
) {
    @Suppress("UNCHECKED_CAST")
    unnamed.RerouteContentLambda(onAction as (Any) -> Unit, bottomPadding.value, selectedValue, stationName, station, minuteOptions,
        intervalOptions, moveMinutes, selectedMinuteIndex, initialMinuteIndex, selectedIntervalIndex).invoke(currentComposer, 0)
}
