/*
 * Back-navigation callback in which both branches pop the back stack unless it is at the root.
 * Flag 0 first stops the view model's timer, and other flags first reset the overtime-route
 * selection.
 */
package app.brirarel

import app.text.ComposeUtils
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import androidx.navigation.NavController

internal class NavigateBackAction(
    val viewModel: BriraRelDetailViewModel,
    val navController: NavController,
    val flag: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (this.flag) {
            0 -> {
                this.viewModel.stopTimer();
                ComposeUtils.popIfNotRoot(this.navController)
            }

            else -> {
                this.viewModel.resetFlagOvertimeRouteSelected();
                ComposeUtils.popIfNotRoot(this.navController)
            }
        }
    }
}
