package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.dialog.TransportTypeSheetContent
import listener.AdViewHolder
import com.altezo.android.R
import com.altezo.android.model.DataReroute
import com.altezo.android.model.report.EKReportDirectionCell
import com.altezo.android.model.report.EKReportDirectionCellDirection
import com.altezo.android.model.report.EKReportDirectionCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.viewmodel.ReportSelectDirectionViewModel

// The sheet bodies that AppUiUtils' dialogs show (ShowAlarmSheet, ShowRegisterAlarmSheet, ReportDirectionScreen,
// NorikaeStationItem). The first two are the first commit's functions sheets; no first-commit file holds the others in
// the build, which are their plainest working forms.

/** The functions of a bus that a timetable row selects: the first commit's bus sheet (TransportTypeSheetContent kind 0). */
@Composable
fun AlarmSheetContent(bottomPadding: Dp, alarm: AdViewHolder?, onClose: () -> Unit) {
    if (alarm != null) TransportTypeSheetContent(bottomPadding.value, alarm, onClose, 0).invoke(currentComposer, 0)
}

/** The functions of a train that a timetable row selects: the first commit's train sheet (TransportTypeSheetContent kind 1). */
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
                                    stationName, cell.lineName, cell.lineId, cell.direction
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
 * The reroute sheet of a route station (NorikaeStationItem; the first commit's lowered body of it is
 * unnamed.RerouteContentLambda, which stays out): from [station], depart at the current time (option 0), with
 * [intervalOptions] minutes more to transfer (1) or with another transfer time of [minuteOptions] (2, [moveMinutes]
 * is the current one). 再検索する hands the choice to onAction as a DataReroute (the first commit's
 * RerouteConfirmAction); a transfer time below the current one asks first (warning_reroute); closing hands null.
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
    val minutes = stringResource(R.string.minutes)
    SheetColumn(bottomPadding, stringResource(R.string.ua1510_screen_title_transit_function_reroute), { onAction(null) }) {
        Text(stringResource(R.string.description_reroute, stationName, stationName), fontSize = 13.sp)
        val options = listOf(R.string.depart_at_current_time to null, R.string.ddd_more_time to intervalOptions, R.string.ddjust_transfer_times to minuteOptions)
        options.forEachIndexed { option, (label, values) ->
            val pick = remember(option) { if (option == 0) ({ selectedMinuteIndex.intValue = 0 }) else unnamed.SelectTimeOptionAction(selectedIntervalIndex, selectedMinuteIndex, option - 1) }
            Text((if (selectedMinuteIndex.intValue == option) "● " else "○ ") + stringResource(label), Modifier.fillMaxWidth().clickable(onClick = pick).padding(vertical = 8.dp))
            if (values != null && selectedMinuteIndex.intValue == option) {
                val shown = remember { mutableStateOf<Int?>(null) }.apply { value = values.getOrNull(selectedIntervalIndex.intValue) }
                OptionRow(values, minutes, shown) { index, _ -> selectedIntervalIndex.intValue = index }
                if (option == 2 && values.getOrNull(selectedIntervalIndex.intValue) == moveMinutes) Text(stringResource(R.string.current_move_time), fontSize = 11.sp)
            }
        }
        val submit = unnamed.RerouteConfirmAction(selectedMinuteIndex, selectedIntervalIndex, initialMinuteIndex, selectedValue, station,
            minuteOptions, onAction, intervalOptions, moveMinutes)
        TextButton(onClick = submit) { Text(stringResource(R.string.btn_confirm_reroute)) }
    }
    selectedValue.value?.let { pending ->
        AlertDialog(
            onDismissRequest = { selectedValue.value = null },
            title = { Text(stringResource(R.string.label_note)) },
            text = { Text(stringResource(R.string.warning_reroute)) },
            confirmButton = { TextButton(onClick = { selectedValue.value = null; onAction(pending) }) { Text(stringResource(R.string.label_action_ok_en)) } },
            dismissButton = { TextButton(onClick = { selectedValue.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

@Composable
private fun OptionRow(options: List<Int>, unit: String, selected: MutableState<Int?>, onPick: (Int, Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        options.forEachIndexed { index, value ->
            Text(
                "$value$unit",
                modifier = Modifier
                    .background(if (selected.value == value) Color(0xFF1E88E5) else Color(0xFFEEEEEE))
                    .clickable { onPick(index, value) }
                    .padding(6.dp),
                color = if (selected.value == value) Color.White else Color.Black,
            )
        }
    }
}

@Composable
private fun SheetColumn(bottomPadding: Dp, title: String, onClose: () -> Unit, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp).padding(bottom = bottomPadding)) {
        Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        content()
        TextButton(onClick = onClose) { Text(stringResource(R.string.close)) }
    }
}
