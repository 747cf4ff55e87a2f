/*
 * When the alarm flag is true, schedules last-train alarms for the view model's time-alarm tab,
 * saves that tab and shows a confirmation one second later. The timer is stopped and the schedule
 * flag reset before scheduling; a false flag does nothing.
 */
package app.alarm.ui

import U.*

import app.history.AltezoUtils
import app.screens.LambdaDispatcher
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel
import com.altezo.android.R
import kotlin.jvm.internal.Ref

suspend fun SetAlarmCoroutine(
    alarmFlagState: androidx.compose.runtime.State<Boolean>,
    viewModel: BriraRelMyLocationViewModel,
    context: android.content.Context,
    navController: androidx.navigation.NavController,
) {
    if (alarmFlagState.value) {
        viewModel.stopTimer()
        viewModel.resetFlagScheduleAlarm()
        val tab = viewModel.getTabTimeAlarm()
        // A missing database index falls back to alarm id 0.
        val alarmId = viewModel.getAlarmIndexInDB(tab.id)?.toInt() ?: 0
        // Starts true and is shared with the LambdaDispatcher callback; both checks below read it
        // after scheduleLastTrainAlarms returns.
        val result = Ref.BooleanRef(); result.element = true
        val callback = LambdaDispatcher(8, viewModel, result)
        AltezoUtils.scheduleLastTrainAlarms(context, tab, alarmId) { callback(it) }
        if (result.element) {
            viewModel.saveBriraRel(tab.id)
        }
        if (result.element) {
            val message = if (viewModel.isExistAlarmOverTime()) {
                context.getString(R.string.msg_I_set_a_transfer_alarm_in_case_existed_overtime)
            } else {
                context.getString(R.string.msg_I_set_a_transfer_alarm)
            }
            // After a 1000 ms delay on the main looper, ToastRunnable kind 0 passes the chosen
            // message to the previous screen and pops this one.
            android.os.Handler(android.os.Looper.getMainLooper())
                .postDelayed(ToastRunnable(navController, message, 0), 1000L)
        }
    }
}
