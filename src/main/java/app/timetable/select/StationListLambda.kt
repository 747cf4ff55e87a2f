package app.timetable.select

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.screens.LazyItemRenderer
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MapSearchStationViewModel

/**
 * Kind 1: the map's bottom-sheet list of the stations near the searched point ([selected]: their state), each row the
 * LazyItemRenderer kind 2 (a tap selects the station, [selectedIndex] its row).
 * Kind 0: the station selection's edit mode, adding a station to the bookmark list being edited
 * (DispatchingLambda kind 3).
 */
class StationListLambda private constructor(
    private val kind: Int,
    private val selected: MutableState<*>,
    private val viewModel: MapSearchStationViewModel?,
    private val selectedIndex: MutableIntState?,
) : (LazyListScope) -> Unit {

    constructor(selectedState: MutableState<Any?>, kind: Int, viewModel: MapSearchStationViewModel, imageState: MutableIntState) :
        this(kind, selectedState, viewModel, imageState)

    constructor(bookmarks: MutableState<List<StationDTO>>) : this(0, bookmarks, null, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val viewModel = viewModel ?: return
        val stations = selected as MutableState<List<*>?>
        scope.items(stations.value.orEmpty().size) { index ->
            remember(stations, viewModel, selectedIndex) { LazyItemRenderer(stations, 2, viewModel, selectedIndex) }(this, index)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(station: StationDTO) {
        val bookmarks = selected as MutableState<List<StationDTO>>
        if (bookmarks.value.none { it.code == station.code }) {
            bookmarks.value = bookmarks.value + station
        }
    }
}
