package app.lasttrain.alarm

import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import androidx.navigation.NavController

/**
 * Navigation callback with three variants selected by [mode]:
 * 0 = stop the timer, then navigate; 1 = navigate only;
 * any other value = reset the overtime-route flag, then navigate.
 */
internal class AlarmNavAction(
    private val viewModel: BriraRelTransitLocationViewModel,
    private val navController: NavController,
    private val mode: Int
) : () -> Unit {

    /** Navigate-only variant (mode 1). */
    constructor(
        navController: NavController,
        viewModel: BriraRelTransitLocationViewModel
    ) : this(viewModel, navController, 1)

    /**
     * All three variants end in the same handleTransitResult call with a null result; they differ
     * only in the view-model step taken first.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                // The timer is stopped before navigating so the overtime check does not keep
                // running for a screen that is being left.
                viewModel.stopTimer()
                handleTransitResult(navController, viewModel, null)
            }
            1 -> {
                handleTransitResult(navController, viewModel, null)
            }
            else -> {
                viewModel.resetFlagOvertimeRouteSelected()
                handleTransitResult(navController, viewModel, null)
            }
        }
    }
}
