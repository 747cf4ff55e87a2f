/*
 * Applies a picked station and date from a navigation result to the search view model, and resets
 * the other search fields.
 */
package app.home.screen

import U.*

import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import androidx.compose.runtime.State

suspend fun updateSelectedStation(
    navigationResult: State<Pair<StationDTO?, Long?>?>,
    transitSearchViewModel: TransitViewModel,
    transitViewModel: SharedViewModel
) {
    // A null pair does nothing; a null station leaves the SF value untouched, while select type,
    // date and the other resets still run.
    navigationResult.value?.let { (stationData, valueDate) ->
        stationData?.let {
            transitSearchViewModel.setSFValue(it)
        }
        transitSearchViewModel.setDateSelectType(0)
        transitSearchViewModel.setValueDate(valueDate)
        transitSearchViewModel.clearSvStation()
        transitSearchViewModel.setSTValue(null)
        transitViewModel.findStation(null)
    }
}
