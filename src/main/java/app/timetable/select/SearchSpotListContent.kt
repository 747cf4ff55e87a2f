/*
 * Builds the spot search's lazy list when invoked with a LazyListScope: a single-line search field
 * bound to the view model's text, then one row per found spot in searchResult. Each edit goes to
 * onTextFieldValueChange together with the context. Tapping a row turns the spot into a
 * StationDTO, stores it under "stationSelect" in the previous back stack entry's saved state, and
 * pops this screen.
 */
package app.timetable.select

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.altezo.android.model.SpotDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SearchSpotViewModel

/**
 * The spot search's list: the search field (focused by the screen), then one row a found spot. A picked spot
 * goes back to the screen that opened the search as a station entry under "stationSelect", as a spot that the
 * view model resolves does.
 */
class SearchSpotListContent(
    private val searchResult: State<Any?>,
    private val context: Context,
    private val viewModel: SearchSpotViewModel,
    private val focusRequester: FocusRequester,
    private val navController: NavController,
) : (Any?) -> Unit {

    /**
     * The scope arrives untyped, so anything other than a LazyListScope throws at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) {
        val list = scope as LazyListScope
        list.item {
            OutlinedTextField(
                value = viewModel.textFieldValue.value,
                onValueChange = { viewModel.onTextFieldValueChange(it, context) },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                singleLine = true,
            )
        }
        // A null result shows the field alone, with no rows.
        val spots = searchResult.value as List<SpotDTO>? ?: emptyList()
        list.items(spots.size) { index ->
            val spot = spots[index]
            Column(Modifier.fillMaxWidth().clickable { select(spot) }.padding(vertical = 12.dp)) {
                Text(spot.stationName)
                // The address line appears only when the spot has one.
                spot.address?.let { Text(it) }
            }
        }
    }

    private fun select(spot: SpotDTO) {
        // With no previous entry, the safe call skips the hand-over, but the screen is still
        // popped.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "stationSelect",
            StationDTO(code = spot.stationCode ?: "", name = spot.stationName, latitude = spot.latitude,
                longitude = spot.longitude, address = spot.address, autoSearch = spot.autoSearch,
                nearStations = spot.nearStations)
        )
        // The value is set before popping, so the opening screen finds it once it is back on top.
        navController.popBackStack()
    }
}
