package app.alarm

import U.*

import androidx.compose.runtime.MutableState as e0_2
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.TabTimeAlarmDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches the countdown only while the running flag is set, storing the job so the countdown can
 * cancel itself.
 */
suspend fun CoroutineScope.startAlarmTimer(
    alarmIndex: Int,
    alarmList: e0_2<List<BriraRelDTO>>,
    timerRunning: e0_2<Boolean>,
    timerJob: e0_2<Job?>,
    alarmDto: TabTimeAlarmDTO
) {
    if (timerRunning.value) {
        timerJob.value = launch {
            runAlarmCountdown(alarmIndex, alarmList, timerRunning, timerJob, alarmDto)
        }
    }
}
