/*
 * Coroutine body that, when enabled, stops the timer, clears the schedule-alarm flag and schedules
 * the last-train alarms for the current tab alarm. The outcome is a Boolean: false when no alarm
 * is loaded, otherwise true unless the LambdaDispatcher callback clears the shared BooleanRef. On
 * success it shows a toast, worded by whether an overtime alarm exists, and reloads through the
 * nav controller.
 */
package app.brirarel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import app.history.AltezoUtils
import app.screens.LambdaDispatcher
import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController

internal class ScheduleAlarmLambda(
    val enabledState: State<Boolean>,
    val viewModel: BriraRelDetailViewModel,
    val context: Context,
    val navController: NavController,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A false state returns before any view-model change is made.
        if (!this.enabledState.value) {
            return
        }
        this.viewModel.stopTimer()
        this.viewModel.resetFlagScheduleAlarm()
        val alarm = this.viewModel.tabTimeAlarm
        val index = if (alarm != null) {
            val alarmId = this.viewModel.getAlarmIndexInDB(alarm.id)
            // The callback may clear this flag
            val result = Ref.BooleanRef()
            result.element = true
            // A missing database index falls back to 0.
            AltezoUtils.scheduleLastTrainAlarms(
                this.context,
                alarm,
                alarmId ?: 0,
                LambdaDispatcher(11, this.viewModel, result)
            )
            // This is read right after scheduleLastTrainAlarms returns, so only a change the
            // callback made before that return is seen.
            result.element
        } else {
            false
        }
        if (index) {
            // The overtime wording is chosen only when the view model reports an existing overtime
            // alarm.
            val message = if (this.viewModel.isExistAlarmOverTime()) {
                context.getString(R.string.msg_I_set_a_transfer_alarm_in_case_existed_overtime)
            } else {
                context.getString(R.string.msg_I_set_a_transfer_alarm)
            }
            TransitComposables.showToastAndReload(
                this.navController,
                message
            )
        }
    }
}
