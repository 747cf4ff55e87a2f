// Stand-in for maps-compose's map (the maps SDK and its tiles are not served): a plain light area of the map's size
// that tells the camera state its size, calls onMapLoaded once and answers taps with the camera's target. Markers
// and lines that the content adds draw nothing.
@file:JvmName("GoogleMapComposableKt")

package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import com.google.android.gms.maps.model.LatLng

data class MapProperties(
    val isMyLocationEnabled: Boolean = false,
    val isBuildingEnabled: Boolean = false,
    val isTrafficEnabled: Boolean = false,
    val maxZoomPreference: Float = 21f,
    val minZoomPreference: Float = 3f,
)

data class MapUiSettings(
    val compassEnabled: Boolean = true,
    val mapToolbarEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = true,
    val rotationGesturesEnabled: Boolean = true,
    val scrollGesturesEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = true,
    val zoomGesturesEnabled: Boolean = true,
)

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: ((LatLng) -> Unit)? = null,
    onMapLoaded: (() -> Unit)? = null,
    content: @Composable () -> Unit = {},
) {
    LaunchedEffect(Unit) { onMapLoaded?.invoke() }
    Box(
        modifier
            .background(Color(0xFFE8EEE4))
            .onSizeChanged { cameraPositionState.mapSize = it.width to it.height }
            .then(if (onMapClick != null) Modifier.clickable { onMapClick(cameraPositionState.position.target) } else Modifier),
    ) {
        content()
    }
}

@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    title: String? = null,
    onClick: (Any) -> Boolean = { false },
) {
}

@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = rememberMarkerState(),
    onClick: (Any) -> Boolean = { false },
    content: @Composable () -> Unit,
) {
}

@Composable
fun Polyline(points: List<LatLng>, color: Color = Color.Black, width: Float = 10f) {
}
