/*
 * Closes the alarm screen in one of two ways, picked by kind: 0 stops the view model's timer, and
 * any other value resets its overtime-route flag. In both cases the NavController is then handed
 * to ComposeUtils.popIfNotRoot.
 */
package app.alarm.ui

import U.*

import androidx.navigation.NavController
import app.text.ComposeUtils
import com.altezo.android.viewmodel.BriraRelMyLocationViewModel

class AlarmCloseHandler(
    private val viewModel: BriraRelMyLocationViewModel,
    private val navController: NavController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.stopTimer()
                ComposeUtils.popIfNotRoot(navController)
            }
            else -> {
                viewModel.resetFlagOvertimeRouteSelected()
                ComposeUtils.popIfNotRoot(navController)
            }
        }
    }
}
