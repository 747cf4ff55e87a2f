/*
 * Shows the search condition only when the hour-to-flights map has at least one entry, which
 * matches the result screen hiding the condition when no flight was found.
 */
package airplane.timetable.ui

import U.*

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.response.AirplaneDetailResponse

/** Shows the search condition when there are flights. */
@Composable
fun ConditionItemContent(
    timetableMap: MutableState<Map<String, List<AirplaneDataDTO>>>,
    condition: MutableState<AirplaneDetailResponse.AirCondition>
) {
    val flightMap = timetableMap.value
    if (flightMap.isNotEmpty()) {
        ConditionInfo(condition = condition.value)
    }
}
