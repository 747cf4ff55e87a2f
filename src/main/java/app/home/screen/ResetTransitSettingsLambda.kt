/*
 * When the flag is true, resets the transit config to generateDataDefault() and calls
 * resetIsUpdateTransitSettingLocal. When it is false, nothing happens, and the flag is never
 * changed here.
 */
package app.home.screen

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel

fun ResetTransitSettingsLambda(
    isResetTransitSettingState: MutableState<Boolean>,
    transitViewModel: TransitViewModel,
    sharedViewModel: SharedViewModel
) {
    if (isResetTransitSettingState.value) {
        transitViewModel.setValueConfig(transitViewModel.generateDataDefault())
        sharedViewModel.resetIsUpdateTransitSettingLocal()
    }
}
