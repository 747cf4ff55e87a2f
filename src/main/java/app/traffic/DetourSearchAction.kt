/*
 * A no-argument callback that asks the view model whether the detour button is enabled for this
 * line, then either starts a block-line search or posts a formatted error naming the line.
 */
package app.traffic

import U.*

import android.content.Context
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel

class DetourSearchAction(
    val viewModel: TrafficViewModel,
    val lineName: String,
    val isDetourAvailable: Boolean,
    val blockLineCode: String?,
    val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.checkEnabledDetourButton(lineName, isDetourAvailable)) {
            // A null blockLineCode falls back to lineName as the search key.
            viewModel.searchBlockLineCode(blockLineCode ?: lineName)
        } else {
            viewModel.setErrorValue(
                context.getString(R.string.search_detour_line_not_fount_error, lineName)
            )
        }
    }
}
