/*
 * Opens a menu by setting showMenuState to true, then logs a screen view on the view model. Case 0
 * logs under "transit_result-alarm", and every other index logs under "transit_result-pass".
 */
package app.transit.result

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TransitResultPageViewModel

class TransitAlarmMenuAction(
    val viewModel: TransitResultPageViewModel,
    val showMenuState: MutableState<Boolean>,
    val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // The menu state is written before logging, so the menu opens whichever screen
                // name is logged.
                showMenuState.value = true
                // String.format fills each %s with the literal brace text. The logged path is
                // therefore always
                // "TransitResultRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&typeSearch={typeSearch}&isFromTop={isFromTop}&dateSearch={dateSearch}",
                // never real values.
                viewModel.logScreenView(
                    "transit_result-alarm", String.format(
                        "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                        "{indexRoute}",
                        "{isAdvice}",
                        "{typeSearch}",
                        "{isFromTop}",
                        "{dateSearch}"
                    )
                )
            }

            else -> {
                showMenuState.value = true
                viewModel.logScreenView(
                    "transit_result-pass", String.format(
                        "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                        "{indexRoute}",
                        "{isAdvice}",
                        "{typeSearch}",
                        "{isFromTop}",
                        "{dateSearch}"
                    )
                )
            }
        }
    }
}
