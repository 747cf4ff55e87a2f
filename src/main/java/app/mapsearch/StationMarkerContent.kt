/*
 * Draws map overlays from two untyped states whose meaning depends on mode. In mode 0,
 * stationState must hold an EKStationDTO or null and routeEndState a LatLng. In any other mode,
 * stationState must hold a Collection and routeEndState a Boolean. A value of the wrong type fails
 * its cast at runtime.
 */
package app.mapsearch

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import com.altezo.android.model.EKStationDTO
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import app.compose.color.ColorPalette
import app.ui.debouncedClickable
import androidx.compose.ui.text.font.FontWeight

/**
 * Mode 0 draws the station pin and a line from the pin to the route end;
 * any other mode draws the edit button while not editing and the list is not empty.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun StationMarkerContent(
    mode: Int,
    stationState: MutableState<*>,
    routeEndState: MutableState<*>,
) {
    when (mode) {
        // A null station, or a station without latLng, draws nothing. The marker is keyed on
        // stationName (an empty string when null) and code, so the pin is re-rendered when either
        // changes.
        0 -> (stationState.value as EKStationDTO?)?.let { station ->
            station.latLng?.let { latLng ->
                MarkerComposable(
                    *listOf(station.stationName ?: "", station.code).toTypedArray(),
                    state = MarkerState(latLng),
                    content = {
                        StationPinContent(station = station)
                    }
                )
                // The line has exactly two points, from the station to the route end, and its
                // width of 10 is in screen pixels.
                Polyline(
                    points = ArrayList<LatLng>().apply {
                        add(latLng)
                        // The cast throws if routeEndState holds anything but a LatLng in this
                        // mode.
                        add(routeEndState.value as LatLng)
                    },
                    color = ColorPalette.routeLine,
                    width = 10f,
                )
            }
        }
        else -> if (!(routeEndState.value as Boolean) && (stationState.value as Collection<*>).isNotEmpty()) {
            // A tap sets the Boolean in routeEndState to true. That makes the condition above
            // false, so the edit button disappears on the next recomposition.
            Column(
                modifier = Modifier.debouncedClickable {
                    (routeEndState as MutableState<Boolean>).value = true
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon has no content description and relies on the Text label below.
                Image(
                    painter = painterResource(id = R.drawable.ic_edit),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(id = R.string.edit),
                    color = ColorPalette.editLabel,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}
