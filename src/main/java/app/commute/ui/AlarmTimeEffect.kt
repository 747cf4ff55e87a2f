/*
 * Forwards a pending alarm time from the UI state to the settings view model, then clears the
 * shared pending alarm.
 */
package app.commute.ui

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.CommuteSettingViewModel
import com.altezo.android.viewmodel.SharedViewModel

fun AlarmTimeEffect(
    alarmTimeState: MutableState<Int>,
    viewModelstate: CommuteSettingViewModel,
    sharedViewModelstate: SharedViewModel
){
    // A value of -1 means no pending time, so nothing is written or cleared.
    if (alarmTimeState.value != -1) {
        viewModelstate.setCommuterAlarmTime(alarmTimeState.value)
        sharedViewModelstate.resetTimeAlarm()
    }
}
