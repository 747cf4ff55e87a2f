/*
 * Routes one untyped selected value to a view-model handler chosen by startAdornment: 0 expects a
 * LocalDate, and 1, 2, 3 and every other number expect an Int index.
 */
package app.ui.datetime

import U.*

import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel
import java.time.LocalDate

class SelectionHandler(
    @JvmField val viewModel: SelectDateTimeDepartureViewModel,
    @JvmField val startAdornment: Int
) : (Any?) -> Unit {
    /**
     * A null value, or a value whose type does not match the branch, makes the cast throw.
     */
    override fun invoke(value: Any?) {
        when (this.startAdornment) {
            0 -> {
                this.viewModel.onDateSelected((
                        value as LocalDate
                ))
            }

            1 -> {
                this.viewModel.onTypeTransitSelected(value as Int)
            }

            2 -> {
                this.viewModel.onStateHourIndexSelected(value as Int)
            }

            3 -> {
                this.viewModel.onStateMinuteIndexSelected(value as Int)
            }

            else -> {
                // Any other number, including negatives, lands here as a date index.
                this.viewModel.onStateDateIndexSelected(value as Int)
            }
        }
    }
}
