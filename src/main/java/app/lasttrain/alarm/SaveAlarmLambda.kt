/*
 * Runs only while the enabled state is true. It stops the view model timer, clears its schedule
 * flag and schedules last-train alarms for the current tabTimeAlarm transit through AlarmUtils,
 * passing a LambdaDispatcher that shares a boolean flag. If the flag is still true afterwards, the
 * transit is saved by id. handleTransitResult is then posted to the main thread one second later
 * with a confirmation message.
 */
package app.lasttrain.alarm

import app.screens.LambdaDispatcher
import androidx.compose.runtime.MutableState
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController
import app.history.CommonUtils as AlarmUtils

internal class SaveAlarmLambda(
    private val enabledState: MutableState<Boolean>,
    private val viewModel: BriraRelTransitLocationViewModel,
    private val context: Context,
    private val navController: NavController
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (enabledState.value) {
            viewModel.stopTimer()
            viewModel.resetFlagScheduleAlarm()
            val transit = viewModel.tabTimeAlarm ?: return
            // A transit that has no index stored in the database uses index 0.
            val alarmIndex = viewModel.getAlarmIndexInDB(transit.id) ?: 0
            // Handed to the scheduling callback; the alarm is saved only while it is still set.
            val acceptFlag = Ref.BooleanRef()
            acceptFlag.element = true
            val onEndRunnable = LambdaDispatcher(10, viewModel, acceptFlag)
            AlarmUtils.scheduleLastTrainAlarms(context, transit, alarmIndex, onEndRunnable)
            // The flag is read as soon as scheduling returns, so only a change made during that
            // call stops the save and the navigation.
            if (!acceptFlag.element) return
            viewModel.saveBriraRel(transit.id)
            // A different message is chosen when an overtime alarm already exists.
            val alarmMessage = if (viewModel.isExistAlarmOverTime()) context.getString(R.string.msg_I_set_a_transfer_alarm_in_case_existed_overtime) else context.getString(R.string.msg_I_set_a_transfer_alarm)
            val navRunnable = Runnable { handleTransitResult(navController, viewModel, alarmMessage) }
            Handler(Looper.getMainLooper()).postDelayed(navRunnable, 1000L)
        }
    }
}
