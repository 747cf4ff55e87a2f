/*
 * Polls the alarm list against the departure time of the route's first cell, which must be an
 * EKNorikaeRouteCellHeader, and calls the view model's overtime handlers.
 */
package app.alarm.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Every 3 seconds, marks the first alarm that has passed the route's departure time.
// The timer stops once the last alarm has passed.
suspend fun BriraRelTimerLoop(
    scope: CoroutineScope,
    routeState: State<EKNorikaeRouteModel?>,
    alarmsState: State<List<BriraRelDTO>>,
    viewModel: BriraRelMyLocationViewModel,
    timerJobState: MutableState<Job?>
) {
    while (scope.isActive) {
        delay(3000L)
        val header = routeState.value!!.cellList.first() as EKNorikaeRouteCellHeader
        val size = alarmsState.value.size
        for (i in 0 until size) {
            val alarm = alarmsState.value[i]
            // At most one alarm is handled per tick. With alarms 0 and 1 both past, index 0 is
            // handled on this tick. Once index 0 reads isOvertime, index 1 is handled on the next
            // tick, 3 seconds later.
            if (!alarm.isOvertime && alarm.overtime(header.departureTime)) {
                viewModel.handleAlarmOvertime(i)
                break
            }
        }
        if (alarmsState.value.isNotEmpty() && alarmsState.value.last().overtime(header.departureTime)) {
            viewModel.stopTimer()
            viewModel.handleListAlarmOvertime()
            // TimerStartAction stores the job running this loop here, so cancelling it ends the
            // loop at the next delay or isActive check.
            timerJobState.value?.cancel()
        }
    }
}
