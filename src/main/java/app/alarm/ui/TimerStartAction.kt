/*
 * Starts the alarm timer loop in the receiver scope when the timer is enabled, and records its job
 * so the loop and other callers can cancel it.
 */
package app.alarm.ui

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.TimerStartAction(
    timerEnabledState: State<Boolean>,
    routeState: State<EKNorikaeRouteModel?>,
    alarmsState: State<List<BriraRelDTO>>,
    viewModel: BriraRelMyLocationViewModel,
    timerJobState: MutableState<Job?>
) {
    if (timerEnabledState.value) {
        val timerJob: Job = launch {
            BriraRelTimerLoop(this, routeState, alarmsState, viewModel, timerJobState)
        }
        // The loop first reads this state after a 3-second delay, so the job is stored by then.
        timerJobState.value = timerJob
    }
}
