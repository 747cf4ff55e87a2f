/*
 * Polls the alarm list every three seconds while a running flag is set. It reports the selected
 * alarm once that alarm is past its time, and reports the whole list as expired once the last
 * alarm is past its time. The running job is stored in timerJob so it can be cancelled from inside
 * the loop or from elsewhere.
 */
package app.alarm2

import U.*

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.altezo.android.model.AlarmDTO
import com.altezo.android.viewmodel.TransitAlarmViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AlarmTimerStarter(
    private val timerRunning: MutableState<Boolean>,
    private val alarmListState: MutableState<List<AlarmDTO>>,
    private val viewModel: TransitAlarmViewModel,
    private val alarmIndexState: MutableIntState,
    private val timerJob: MutableState<Job?>
) {
    fun start(scope: CoroutineScope) {
        // The flag is read only at this point. If it is false, nothing is launched, and setting it
        // to true later does not start polling.
        if (timerRunning.value) {
            timerJob.value = scope.launch {
                while (isActive) {
                    delay(3000L) // 3秒待機
                    // counter rises by one for each element, so it always equals index, and only
                    // the element at alarmIndexState can be handled. For example, with 2 selected,
                    // alarm 2 must be enabled and pass either time check, and the scan stops
                    // there.
                    var counter = 0
                    val size = alarmListState.value.size
                    for (index in 0 until size) {
                        val alarm = alarmListState.value[index]
                        val overTime = alarm.overtimePre() || alarm.overtime()
                        // 時間を過ぎた有効なアラームのうち、指定インデックスのものだけを処理
                        if (overTime && counter == alarmIndexState.intValue && alarm.isEnabled) {
                            viewModel.handleAlarmOverTime(index)
                            break
                        }
                        counter += 1
                    }
                    // 最後のアラームが時間を過ぎたらタイマーを停止
                    if (alarmListState.value.isNotEmpty() && alarmListState.value.last().overtime()) {
                        timerRunning.value = false
                        viewModel.handleListAlarmExpired()
                        // The job cancels itself. The while check then sees isActive as false, and
                        // the loop ends.
                        timerJob.value?.cancel()
                    }
                }
            }
        }
    }
}
