/*
 * Click handler whose action code chooses its effect on shared navigation state. Codes 0, 1 and 2
 * open station selection in mode 1, 2 or 3 for the place in state, which must then hold a
 * StationDTO or null, or the cast fails. Code 3 sets state to false and switches to
 * MyDataTransitScreen in MyDataNavTab. Any other code routes that tab to
 * RegisterPlaceRoute?place_type=0&from_transit_screen=true, then clears state to null.
 */
package app.home.place

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import app.compose.theme.ComposeScreens

internal class PlaceSelectAction(
    private val sharedViewModel: SharedViewModel,
    private val state: MutableState<*>,
    private val action: Int
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (action) {
            0 -> ComposeScreens.navigateStationSelection(
                sharedViewModel,
                state.value as StationDTO?,
                1
            )
            1 -> ComposeScreens.navigateStationSelection(
                sharedViewModel,
                state.value as StationDTO?,
                2
            )
            2 -> ComposeScreens.navigateStationSelection(
                sharedViewModel,
                state.value as StationDTO?,
                3
            )
            3 -> {
                (state as MutableState<Any?>).value = false
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
                sharedViewModel.setTabMyDataRoute("MyDataTransitScreen")
            }
            else -> {
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
                sharedViewModel.setTabMyDataRoute(String.format(
                    "RegisterPlaceRoute?place_type=%s&from_transit_screen=%s",
                    0,
                    true
                ))
                (state as MutableState<Any?>).value = null
            }
        }
    }
}
