/*
 * Handles a tap on the set-alarm button. With no alarm times selected it raises a warning through
 * the view model; otherwise it sets the alarm. Whenever the view model has a time-alarm tab, it
 * also logs the click.
 */
package app.lasttrain.alarm

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel

// On Android 12+ the alarm is only set once exact alarms may be scheduled; otherwise the permission dialog is shown.
class BriraRelClickAction(
    private val context: Context,
    private val viewModel: BriraRelTransitLocationViewModel
) : () -> Unit {
    override fun invoke() {
        // When tabTimeAlarm is null the whole block is skipped, so no warning, alarm or click log
        // happens.
        viewModel.tabTimeAlarm?.let {
            if (it.listTimeAlarmSelected.isEmpty()) {
                viewModel.onShowWarning(
                    context.getString(R.string.msg_please_select_one_or_more_item_alarm)
                )
            } else {
                // canScheduleExactAlarms exists only from API 31 (S), so older versions go
                // straight to setAlarm.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val alarmManager =
                        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (!alarmManager.canScheduleExactAlarms()) {
                        viewModel.onSettingPermissionDialog(true)
                    } else {
                        viewModel.setAlarm()
                    }
                } else {
                    viewModel.setAlarm()
                }
            }
            // Logged after whichever branch ran, so each tap with a tab present is logged once
            // whatever its outcome.
            viewModel.logClick(
                "transit_alarm-departuretime_edit",
                "free_alarm-departuretime"
            )
        }
    }
}
