/*
 * Requests train line directions for the station only while the observed list is still empty,
 * passing an empty string when directionCode is null.
 */
package app.ui.timetable

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TimetableViewModel

internal class TrainLinesLoader(
    private val linesState: MutableState<List<*>>,
    private val viewModel: TimetableViewModel,
    private val stationCode: String,
    private val directionCode: String?
) {
    suspend fun run() {
        if (linesState.value.isEmpty()) {
            viewModel.getTrainLinesDirections(stationCode, directionCode.orEmpty())
        }
    }
}
