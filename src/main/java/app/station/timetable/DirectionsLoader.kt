/*
 * Suspend callback that asks TimetableViewModel for the bus line directions of stationCode. The
 * scope argument is not used.
 */
package app.station.timetable

import androidx.compose.runtime.State
import com.altezo.android.model.LineDirectionItemDTO
import com.altezo.android.viewmodel.TimetableViewModel
import kotlinx.coroutines.CoroutineScope

class DirectionsLoader(
    val directionsState: State<List<LineDirectionItemDTO>>,
    val viewModel: TimetableViewModel,
    val stationCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The call is made only while the list is still empty, so a rerun after directions arrive
        // does not fetch again.
        if (directionsState.value.isEmpty()) {
            viewModel.getBusLinesDirections(stationCode)
        }
    }
}
