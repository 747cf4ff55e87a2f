/*
 * Starts loading alarm data for a screen and connects two view-model flows to it. load loads
 * either the whole alarm list set or a single alarm. It then launches two collectors in the given
 * scope, which run until that scope is cancelled. Each call to load adds another pair of
 * collectors.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.alarm2

import U.*

import android.content.Context
import com.altezo.android.viewmodel.TransitAlarmViewModel
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AlarmDataLoader(
    private val alarmIndex: Int,
    private val viewModel: TransitAlarmViewModel,
    private val tabState: SheetState,
    private val alarmState: MutableState<Any?>,
    private val context: Context
) {
    
    fun load(scope: CoroutineScope) {
        // -1 means no specific alarm. Any other value, including other negative numbers, goes to
        // loadDataAlarm.
        if (alarmIndex == -1) {
            viewModel.loadAlarmListSet()
        } else {
            viewModel.loadDataAlarm(alarmIndex)
        }
        
        // isOpenSelectTimeOptionの処理
        scope.launch {
            // Each emitted value is handled by a Peer built from the sheet state and the alarm
            // state. collectLatest cancels the handling of an older value when a newer one
            // arrives.
            viewModel.isOpenSelectTimeOption.collectLatest(Peer(tabState, alarmState))
        }
        
        // isSkipOverrideAlarmの処理
        scope.launch {
            viewModel.isSkipOverrideAlarm.collectLatest { isSkip ->
                if (isSkip) {
                    // The flag is reset before any alarms are cancelled. Rescheduling happens only
                    // when cancelAllAlarms returns true.
                    viewModel.resetFlagIsOverrideAlarmSet()
                    if (cancelAllAlarms(context, viewModel, alarmIndex)) {
                        requestAlarmSchedule(context, viewModel)
                    }
                }
            }
        }
    }
}
