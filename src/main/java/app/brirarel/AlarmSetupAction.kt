/*
 * Runs one of two alarm actions, chosen by flag, when invoked as a no-argument callback. Flag 0
 * checks the selected alarm times and then shows a warning, opens the permission dialog or sets
 * the alarm. Any other flag closes the permission dialog and passes the Activity to d_2.Y.
 */
package app.brirarel

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelDetailViewModel

internal class AlarmSetupAction(
    val viewModel: BriraRelDetailViewModel,
    val context: Context,
    val flag: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (this.flag) {
            0 -> {
                val tabTimeAlarm = viewModel.tabTimeAlarm
                // When no tab time alarm is loaded, flag 0 does nothing.
                if (tabTimeAlarm != null) {
                    if (tabTimeAlarm.listTimeAlarmSelected.isEmpty()) {
                        val message =
                            this.context.getString(R.string.msg_please_select_one_or_more_item_alarm);
                        viewModel.onShowWarning(message);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        var canSchedule =
                            (context.getSystemService("alarm") as AlarmManager).canScheduleExactAlarms()
                        if (!canSchedule) {
                            viewModel.onSettingPermissionDialog(true);
                        } else {
                            viewModel.setAlarm();
                        }
                    } else {
                        viewModel.setAlarm()
                    }
                }
            }

            else -> {
                viewModel.onSettingPermissionDialog(false);
                // The context must be an Activity here, or the cast throws ClassCastException.
                d_2.Y(context as Activity)
            }
        }
    }
}
