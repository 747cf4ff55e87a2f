/*
 * Coroutine body that, when enabled, launches a polling job in the given scope and stores it in
 * timerJobState so other code can cancel it. Each pass compares the alarm list with the departure
 * time of the route header. The first alarm not yet marked overtime that has become overtime goes
 * to the view model. When the last alarm is overtime, the timer stops, alarms are deleted from the
 * database and navigation pops.
 */
package app.brirarel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.text.ComposeUtils
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.navigation.NavController

internal class TimerStartLambda(
    val enabledState: State<Boolean>,
    val viewModel: BriraRelDetailViewModel,
    val alarmListState: State<List<BriraRelDTO>>,
    val navController: NavController,
    val timerJobState: MutableState<Job?>,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        if (!this.enabledState.value) {
            return
        }
        // Checks every 3 seconds; once the last alarm is overtime, the timer stops and the screen is left
        this.timerJobState.value = scope.launch {
            while (isActive) {
                val routeNode =
                    this@TimerStartLambda.viewModel.getEKNorikaeRouteCellHeader()
                // Only one newly overtime alarm is handled per pass; the break leaves any others
                // for later passes, 3 seconds apart.
                for (index in 0 until this@TimerStartLambda.alarmListState.value.size) {
                    val alarm =
                        this@TimerStartLambda.alarmListState.value[index]
                    if (!alarm.isOvertime && alarm.overtime(
                            routeNode.departureTime
                        )
                    ) {
                        this@TimerStartLambda.viewModel.handleAlarmOvertime(index)
                        break
                    }
                }
                // isNotEmpty guards last(), which throws NoSuchElementException on an empty list.
                if (this@TimerStartLambda.alarmListState.value.isNotEmpty() && this@TimerStartLambda.alarmListState.value.last()
                        .overtime(routeNode.departureTime)
                ) {
                    this@TimerStartLambda.viewModel.stopTimer()
                    this@TimerStartLambda.viewModel.handleListAlarmOvertime()
                    // This cancels this same job, but the remaining lines still run; then
                    // delay(3000L) throws CancellationException and the loop ends.
                    this@TimerStartLambda.timerJobState.value?.cancel()
                    this@TimerStartLambda.viewModel.deleteAlarmDB()
                    ComposeUtils.popIfNotRoot(
                        this@TimerStartLambda.navController
                    )
                }
                delay(3000L)
            }
        }
    }
}
