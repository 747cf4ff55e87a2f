/*
 * Stacks a full-size map and a floating button row in one Box. The map shows the device location
 * layer while locationEnabled is true, and it draws the selected station's pin and route line
 * through StationMarkerContent in mode 0. The button row shows the current listState value, and
 * its click handler is the value MoveToSpotAction builds from the route, camera, float and list
 * states.
 */
package app.mapsearch

import U.*

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.model.EKStationDTO
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import app.compose.resources.UiComponents
import kotlinx.coroutines.CoroutineScope

/**
 * Main content behind the bottom sheet: the station map and a button at its bottom end.
 */
@Composable
fun MapScreenContent(
    cameraState: CameraPositionState,
    scope: CoroutineScope,
    locationEnabled: MutableState<Boolean>,
    stationMarkerState: MutableState<EKStationDTO?>,
    routeState: MutableState<LatLng>,
    selectedState: MutableFloatState,
    listState: MutableIntState,
) {
    Box(modifier = Modifier) {
        // The library's own my-location button and zoom controls are hidden, but the location dot
        // still follows locationEnabled.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraState,
            properties = MapProperties(
                isMyLocationEnabled = locationEnabled.value,
            ),
            uiSettings = MapUiSettings(
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false,
            ),
            content = {
                StationMarkerContent(0, stationMarkerState, routeState)
            }
        )
        UiComponents.ButtonRow(
            listState.intValue,
            modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 136.dp),
            onClick = remember(cameraState, scope) {
                // The handler is remembered on cameraState and scope only. Passing different
                // routeState, selectedState or listState objects with the same camera and scope
                // keeps the handler built from the objects it first captured.
                MoveToSpotAction(
                    routeState, cameraState, scope, selectedState, listState
                )
            }
        )
    }
}
