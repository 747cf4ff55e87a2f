/*
 * Waits 300 ms, then passes the pending station from the state to transitViewModel.selectStation
 * and calls resetValueAfterUsed on the shared view model. A null state does nothing.
 */
package app.home.screen

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import kotlinx.coroutines.delay

suspend fun ApplyStationSelectionLambda(
    sfStationSelectedState: MutableState<StationDTO?>,
    sharedViewModel: SharedViewModel,
    transitViewModel: TransitViewModel
) {
    if (sfStationSelectedState.value != null) {
        delay(300)
        transitViewModel.selectStation(sfStationSelectedState.value!!)
        sharedViewModel.resetValueAfterUsed()
    }
}
