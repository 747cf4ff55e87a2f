/*
 * Handles the two buttons of the alarm setup flow, chosen by action. With action 0 it first
 * requires at least one selected time alarm, then either opens the exact-alarm permission dialog
 * or sets the alarm through the view model. Any other action hides that dialog and hands the
 * context, which must then be an Activity or the cast throws, to d_2.Y.
 */
package app.alarm.ui

import U.*

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import com.altezo.android.R
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel

class AlarmSetupAction(
    val viewModel: BriraRelMyLocationViewModel,
    val context: Context,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                if (viewModel.getTabTimeAlarm().timeAlarms.any { it.isSelected }) {
                    // Exact alarms need the user's permission from Android 12 on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        !(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
                    ) {
                        viewModel.onSettingPermissionDialog(true)
                    } else {
                        viewModel.setAlarm()
                    }
                } else {
                    viewModel.onShowWarning(context.getString(R.string.msg_please_select_one_or_more_item_alarm))
                }
            }
            else -> {
                viewModel.onSettingPermissionDialog(false)
                com.bumptech.glide.d_2.Y(context as Activity)
            }
        }
    }
}
