package app.timetable.select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MapSearchStationViewModel

/**
 * Kind 1: the map's bottom-sheet list of stations near the searched point (name and distance a
 * row); a tap selects the station (the view model, the sheet's selection; the map's location icon [selectedIndex] goes off).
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
        val selectedState = selected as MutableState<Any?>
        scope.item(key = "near_stations") {
            val stations by viewModel.nearStationList.collectAsState()
            Column(Modifier.fillMaxWidth()) {
                stations.orEmpty().forEachIndexed { index, station ->
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            viewModel.setStationSelected(station)
                            selectedState.value = station
                            selectedIndex?.intValue = com.altezo.android.R.drawable.ic_spot_disable
                        }.padding(horizontal = 12.dp, vertical = 16.dp)
                    ) {
                        Text(station.stationName ?: "", Modifier.weight(1f))
                        Text(station.distance ?: "")
                    }
                }
            }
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
