/*
 * A callback that closes the report dialog and then submits the selected congestion and traffic
 * options with the captured line, direction, station and line id.
 */
package ui.report

import U.*

import androidx.compose.runtime.MutableState

import com.altezo.android.viewmodel.SentReportViewModel

class SentReportAction(
    val viewModel: SentReportViewModel,
    val line: String,
    val direction: String,
    val stationName: String,
    val lineId: String,
    val showDialogState: MutableState<Boolean>,
    val selectedCongestionState: MutableState<String?>,
    val selectedTrafficState: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        this.showDialogState.value = false
        // The selections are read when the callback is invoked, and either may be null.
        viewModel.sentReport(
            selectedCongestionState.value,
            selectedTrafficState.value,
            line,
            direction,
            stationName,
            lineId
        )
    }
}
