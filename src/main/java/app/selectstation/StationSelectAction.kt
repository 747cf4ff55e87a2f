/*
 * Acts as a click handler for a station row; being a () -> Unit, it can be passed directly as an
 * onClick. On invoke it takes the list entry at position and hands a copy carrying option as its
 * payload to the previous back-stack entry under the key stationSelect. It then records the entry
 * in a history through the view model and finally calls FcmTokenCallback.b with the focus manager,
 * scope and nav controller. action selects how the entry is read and which history receives it.
 */
package app.selectstation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.ui.overlay.Cancellable
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel

class StationSelectAction(
    private val listState: MutableState<*>,
    private val position: Int,
    private val option: Int,
    private val viewModel: SelectStationViewModel,
    private val navController: NavController,
    private val focusManager: FocusManager,
    private val scope: Cancellable,
    private val action: Int
) : () -> Unit {

    /**
     * Takes navController before option, matching the argument order StationListItemContent2 uses.
     */
    constructor(
        listState: MutableState<*>,
        position: Int,
        navController: NavController,
        option: Int,
        viewModel: SelectStationViewModel,
        focusManager: FocusManager,
        scope: Cancellable,
        action: Int
    ) : this(
        listState,
        position,
        option,
        viewModel,
        navController,
        focusManager,
        scope,
        action
    )

    override fun invoke() {
        when (action) {
            // Spot history item: hand the station back and save it to the spot history
            0 -> {
                // The payload copy goes back to the previous screen, while the spot history gets
                // the entry unchanged. With no previous back-stack entry the handoff is skipped,
                // but the history is still saved.
                @Suppress("UNCHECKED_CAST")
                val stationT = (listState.value as List<StationDTO>)[position]
                navController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("stationSelect", stationT.copy(
                            payload = option
                        ))
                viewModel.saveSpotHis(stationT)
                FcmTokenCallback.b(focusManager, scope, navController)
            }

            // Nearby station item
            1 -> {
                // Actions 1 and 2 read EKStationDTO entries and convert them with the payload
                // already set, so the history and the handoff both see the payload; the history
                // receives its own copy.
                @Suppress("UNCHECKED_CAST")
                val spoT = (listState.value as List<EKStationDTO>)[position].toStationDTO(
                    payload = option
                )
                viewModel.saveStationHis(spoT.copy())
                navController.previousBackStackEntry?.savedStateHandle?.set("stationSelect", spoT)
                FcmTokenCallback.b(focusManager, scope, navController)
            }

            // Nearby bus stop item
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val spoT = (listState.value as List<EKStationDTO>)[position].toStationDTO(
                    payload = option
                )
                viewModel.saveStationHis(spoT.copy())
                navController.previousBackStackEntry?.savedStateHandle?.set("stationSelect", spoT)
                FcmTokenCallback.b(focusManager, scope, navController)
            }

            // Station and bus history item
            else -> {
                // Works like action 0 except that the entry is saved to the station history;
                // StationListItemContent2 reaches this branch with action 3.
                @Suppress("UNCHECKED_CAST")
                val stationT = (listState.value as List<StationDTO>)[position]
                navController.previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("stationSelect", stationT.copy(
                            payload = option
                        ))
                viewModel.saveStationHis(stationT)
                FcmTokenCallback.b(focusManager, scope, navController)
            }
        }
    }
}
