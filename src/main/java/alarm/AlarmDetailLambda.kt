package alarm

import com.altezo.android.viewmodel.BriraRelDetailViewModel

/**
 * The last-train alarm detail screen's dialog and button actions, picked by kind: 1 the cancel button (asks to turn
 * the alarm off), 2 closes the exact-alarm permission dialog, 3 keeps the alarm (closes the turn-off question),
 * 4 closes the warning message.
 */
class AlarmDetailLambda(val viewModel: BriraRelDetailViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> viewModel.onCancelAlarm()
            2 -> viewModel.onSettingPermissionDialog(false)
            3 -> viewModel.resetOnCancelAlarm()
            else -> viewModel.resetMsgWarning()
        }
    }
}
