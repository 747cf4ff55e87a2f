/*
 * When the timer flag is true, launches OvertimeCheckLoop in the given scope and stores the new
 * job in timerJobState, where the loop reads it to cancel. When the flag is false, any job already
 * stored there is left as it is.
 */
package app.lasttrain.alarm

import androidx.compose.runtime.MutableState
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TimerStartLambda(
    private val timerEnabledState: MutableState<Boolean>,
    private val viewModel: BriraRelTransitLocationViewModel,
    private val alarmListState: MutableState<List<BriraRelDTO>>,
    private val timerJobState: MutableState<Job?>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(timerScope: CoroutineScope) {
        val isTimerEnabled = timerEnabledState.value
        if (isTimerEnabled) {
            // The loop receives the launched coroutine's own scope, so its isActive checks follow
            // this job.
            val newJob = timerScope.launch { OvertimeCheckLoop(viewModel, alarmListState, timerJobState).run(this) }
            timerJobState.value = newJob
        }
    }
}
