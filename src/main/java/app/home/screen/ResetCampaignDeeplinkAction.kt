/*
 * Acts only while the flag state is true: it resets the shared view model's campaign deeplink,
 * then passes both view models to AirportField.handleCampaignDeeplink.
 */
package app.home.screen

import U.*
import app.compose.theme.AirportField

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import kotlinx.coroutines.CoroutineScope

class ResetCampaignDeeplinkAction(
    private val flagState: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val transitViewModel: TransitViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (flagState.value) {
            val sharedViewModel = sharedViewModel
            // The reset runs first, so handleCampaignDeeplink gets the shared view model after it
            // has been reset.
            sharedViewModel.resetCampaignDeeplink()
            AirportField.handleCampaignDeeplink(
                sharedViewModel,
                transitViewModel
            )
        }
    }
}
