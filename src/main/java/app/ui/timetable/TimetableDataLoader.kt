/*
 * Starts the view model's timetable load for stationCode only when lines are already present but
 * neither a line nor a timetable has been selected; otherwise run does nothing.
 */
package app.ui.timetable

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.FacilityNearPageViewModel

internal class TimetableDataLoader(
    private val lineList: MutableState<Collection<*>>,
    private val selectedLine: MutableState<*>,
    private val selectedTimetable: MutableState<*>,
    private val viewModel: FacilityNearPageViewModel,
    private val stationCode: String?
) {
    suspend fun run() {
        if (lineList.value.isNotEmpty() && selectedLine.value == null && selectedTimetable.value == null) {
            viewModel.loadDataTimetable(false, stationCode)
        }
    }
}
