/*
 * A suspend coroutine body that acts only while alarmEnabledState is false. It then passes the
 * alarm index, both station names and the transit date to the view model's dataSet; when the state
 * is true it returns without any call.
 */
package app.lasttrain.alarm

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel

internal class AlarmDataSetLambda(
    private val alarmEnabledState: MutableState<Boolean>,
    private val viewModel: BriraRelTransitLocationViewModel,
    private val alarmIndex: Int,
    private val departureStationName: String,
    private val arrivalStationName: String,
    private val transitDate: String,
    private val count: Int,
    private val tabKbndialogId: Long?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val isAlarmSet = alarmEnabledState.value
        if (!isAlarmSet) {
            // count and tabKbndialogId are forwarded under the parameter names typeSearch and
            // timeSearch.
            viewModel.dataSet(
                routeIndex = alarmIndex,
                departureStationName = departureStationName,
                arrivalStationName = arrivalStationName,
                transitDate = transitDate,
                typeSearch = count,
                timeSearch = tabKbndialogId
            )
        }
    }
}
