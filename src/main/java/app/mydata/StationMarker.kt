package app.mydata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.altezo.android.model.StationDTO
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

/** The marker of [station] on its map (StationMapContent calls it), titled with its name. */
@Composable
fun DrawStationMarker(station: StationDTO) {
    val position = station.getLatLng() ?: return
    Marker(state = remember(position) { MarkerState(position) }, title = station.name)
}
