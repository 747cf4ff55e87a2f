/*
 * Renders one area row of a lazy list. It takes the area at areaIndex from the shared area list
 * state and asks the view model for that area's airports. It then passes those airports, with the
 * current airport selection, to AppUiUtils.AirportExpandableList. Clicks go to an
 * AirportSelectHandler built from the view model, the NavController and selectedAreaCode.
 */
package app.airport.select

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import lowered.call
import androidx.navigation.NavController
import com.altezo.android.model.AirportDTO
import com.altezo.android.viewmodel.AirplaneSelectOptionViewModel

/**
 * エリア行を描く lambda
 *
 * `LazyColumn` の `item` の content になる `(LazyItemScope, Composer, Int) -> Unit` 型を実装するクラス
 */
class AirportAreaItem(
    private val areaIndex: Int,
    private val areaListState: MutableState<List<AirportDTO.AirportArea>>,
    private val airportViewModel: AirplaneSelectOptionViewModel,
    private val airportState: MutableState<AirportDTO?>,
    private val onAirportSelected: NavController,
    private val selectedAreaCode: String,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) = composer.call(changed) {
        // An index outside the current list throws, and a null area name becomes an empty title.
        val areaName = areaListState.value[areaIndex].areaName ?: ""
        val areaCode = areaListState.value[areaIndex].code
        val airportList = airportViewModel.findAirportByArea(areaCode)
        app.ui3.AppUiUtils.AirportExpandableList(
            airports = airportList,
            index = areaIndex,
            title = areaName,
            selectedOption = airportState.value,
            onAirportClick = remember(airportViewModel, onAirportSelected, selectedAreaCode) {
                AirportSelectHandler(airportViewModel, onAirportSelected, selectedAreaCode, 1)
            },
        )
    }
}
