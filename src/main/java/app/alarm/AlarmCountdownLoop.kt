/*
 * Polls the alarm list every three seconds against the DTO's departure time, flagging an entry as
 * overtime, and stops the timer once the final entry is overtime. It runs inside the job that
 * startAlarmTimer stores in timerJob, so cancelling that job ends this loop at the next isActive
 * check or delay.
 */
package app.alarm

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.TabTimeAlarmDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.runAlarmCountdown(
    alarmIndex: Int,
    alarmList: MutableState<List<BriraRelDTO>>,
    timerRunning: MutableState<Boolean>,
    timerJob: MutableState<Job?>,
    alarmDto: TabTimeAlarmDTO
) {
    if (!isActive) return
    delay(3000L)
    while (true) {
        val alarmListValue = alarmList.value
        for (alarm in alarmListValue) {
            if (!alarm.isOvertime && alarm.overtime(alarmDto.departureTime)) {
                alarmListValue[alarmIndex].setTimeAlarmOvertime()
                break
            }
        }
        if (alarmListValue.last().overtime(alarmDto.departureTime)) {
            timerRunning.value = false
            timerJob.value?.cancel()
        }
        if (!isActive) break
        delay(3000L)
    }
}
