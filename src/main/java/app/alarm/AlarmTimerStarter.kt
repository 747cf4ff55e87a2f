/*
 * Launches runAlarmCountdown in the caller's scope only when timerRunning is already true, and
 * stores the resulting Job in timerJob so the countdown can cancel itself once the last alarm is
 * overtime.
 */
package app.alarm

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.TabTimeAlarmDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun CoroutineScope.startAlarmTimer(
    alarmIndex: Int,
    alarmList: MutableState<List<BriraRelDTO>>,
    timerRunning: MutableState<Boolean>,
    timerJob: MutableState<Job?>,
    alarmDto: TabTimeAlarmDTO
) {
    if (timerRunning.value) {
        timerJob.value = launch {
            runAlarmCountdown(alarmIndex, alarmList, timerRunning, timerJob, alarmDto)
        }
    }
}
