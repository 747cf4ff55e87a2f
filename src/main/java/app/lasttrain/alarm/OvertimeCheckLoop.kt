/*
 * Waits three seconds, then every three seconds compares each alarm in the shared list with the
 * departure time of the view model's eKNorikaeRouteCellHeader. A pass reports at most one alarm to
 * the view model by index. It then tests the last alarm: if that alarm is over, or if the header
 * is null, the loop stops the view model timer and cancels the job held in timerJobState.
 * TimerStartLambda launches this loop and stores that job.
 */
package app.lasttrain.alarm

import androidx.compose.runtime.MutableState
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class OvertimeCheckLoop(
    private val viewModel: BriraRelTransitLocationViewModel,
    private val alarmListState: MutableState<List<BriraRelDTO>>,
    private val timerJobState: MutableState<Job?>
) {
    suspend fun run(timerScope: CoroutineScope) {
        if (!timerScope.isActive) return
        delay(3000L)
        while (true) {
            val current = viewModel.eKNorikaeRouteCellHeader
            if (current != null) {
                val listCount = alarmListState.value.size
                for (i in 0 until listCount) {
                    val alarm = alarmListState.value[i]
                    // Alarms already marked isOvertime are skipped, and the break means only the
                    // lowest qualifying index is reported per pass.
                    if (!alarm.isOvertime && alarm.overtime(
                            current.departureTime
                        )
                    ) {
                        viewModel.handleAlarmOvertime(i)
                        break
                    }
                }
                if (alarmListState.value.isNotEmpty()) {
                    // Only the final entry is tested, so the whole list counts as over once its
                    // last alarm's time has passed.
                    if (alarmListState.value.last().overtime(
                            current.departureTime
                        )
                    ) {
                        viewModel.stopTimer()
                        viewModel.handleListAlarmOvertime()
                        val job = timerJobState.value
                        job?.cancel()
                    }
                }
            } else {
                viewModel.stopTimer()
                val job = timerJobState.value
                job?.cancel()
            }
            // When the cancelled job is this loop's own, the scope is no longer active and the
            // loop ends here instead of waiting again.
            if (!timerScope.isActive) break
            delay(3000L)
        }
    }
}
