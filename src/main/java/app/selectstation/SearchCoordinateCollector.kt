/*
 * Listens to the view model's search-coordinate stream and passes each emitted value to a new
 * StationSelectHandler built from this screen's dependencies.
 */
package app.selectstation

import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.ui.overlay.Cancellable
import com.altezo.android.viewmodel.SelectStationViewModel
import kotlinx.coroutines.flow.collectLatest

class SearchCoordinateCollector(
        private val viewModel: SelectStationViewModel,
        private val navigator: NavController,
        private val payload: Int,
        private val focusManager: FocusManager,
        private val cancellable: Cancellable,
) {
    suspend fun collect() {
        // collectLatest cancels the handling of an earlier value when a newer one arrives.
        viewModel.dataSearchCoordinate.collectLatest {
            StationSelectHandler(viewModel, navigator, payload, focusManager, cancellable).onStationSelected(it)
        }
    }
}
