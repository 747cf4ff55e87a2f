/*
 * Subscribes the current back stack entry to the "stationSelect" saved-state key, the same key
 * StationSelectHandler writes into the previous entry. A station picked on a later screen
 * therefore reaches a ScreenLambda that holds this screen's dependencies. Nothing is observed when
 * there is no current entry or it has no handle.
 */
package app.selectstation

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import androidx.lifecycle.c
import app.timetable.select.ScreenLambda
import app.ui.overlay.Cancellable
import app.wiring.FunctionObserver
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel

class StationSelectObserver(
        private val navigator: NavController,
        private val viewModel: SelectStationViewModel,
        private val focusManager: FocusManager,
        private val cancellable: Cancellable,
) {
    fun observe() {
        val entry = navigator.currentBackStackEntry
        val handle = if (entry != null) entry.savedStateHandle else null
        if (handle != null) {
            // Watch for a station handed back to the current back stack entry.
            val liveData = handle.c("stationSelect")
            // The entry is read again here, and the non-null assertion relies on it still being
            // the entry whose handle was found above.
            val owner = navigator.currentBackStackEntry!!
            liveData.observe(
                    owner,
                    FunctionObserver(
                            ScreenLambda(
                                    handle,
                                    viewModel,
                                    navigator,
                                    focusManager,
                                    cancellable,
                                    11,
                            ),
                            '\u0000',
                    )
            )
        }
    }
}
