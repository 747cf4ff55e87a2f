/*
 * Shows a walking route between two stations on a map inside the common screen scaffold, with zoom
 * controls over the map. Both markers start at the city centre. A one-time effect moves each
 * marker to its station's exit coordinate, or to the station's own coordinate when no exit
 * coordinate is set, and centres the camera on the departure marker at zoom 17. A second effect
 * reruns whenever the view model's location list changes and fits both stations into view once
 * that list has entries. Each camera move writes the resulting zoom into the remembered zoomLevel
 * ref, which the three control handlers also receive.
 */
package app.content

import U.*

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.resources.UiComponents
import app.history.MapConstants
import app.beltatix.NavigationAction
import app.scaffold.ScreenScaffold
import app.ui3.AppUiUtils
import com.altezo.android.R
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.MapViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlin.jvm.internal.Ref
import androidx.navigation.NavController
import lowered.call

object WalkingRouteScreen {

@Composable
fun WalkingRouteContent(
    mNavController: NavController,
    stationFrom: StationInLine?,
    stationTo: StationInLine?,
    mapViewModel: MapViewModel = hiltViewModel(),
) {
    val cityCenter = MapConstants.cityTokyo
    val stationLocations = mapViewModel.locationList.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val marker1 = rememberMarkerState("currentPos", cityCenter)
    val marker2 = rememberMarkerState("currentPos", cityCenter)
    // Remembered, so the same ref survives recomposition, and the effects and handlers all read
    // and write one value.
    val zoomLevel = remember { Ref.FloatRef() }
    // A new ref is built on every composition, but its element is always set to the remembered 17,
    // so the default zoom stays 17.
    val initialZoom = Ref.FloatRef()
    initialZoom.element = remember { 17.0f }
    val cameraPositionState = rememberCameraPositionState()
    // Pixels per dp, used to turn the 48 dp bounds padding into pixels: at density 2.0 the padding
    // is 96 px.
    val density = LocalContext.current.resources.displayMetrics.density
    UiComponents.TrackScreen(
        "transit_function-walkingroute",
        String.format("MapScreen?stationFrom=%s&stationTo=%s", "{stationFrom}", "{stationTo}")
    )
    // Keyed on Unit, so it runs once when the screen enters composition, and move jumps without
    // animating. A station with no coordinate leaves its marker at the city centre.
    LaunchedEffect(Unit) {
        // Put the markers on both stations and centre the camera on the departure marker
        stationLatLng(stationFrom)?.let { marker1.position = it }
        stationLatLng(stationTo)?.let { marker2.position = it }
        cameraPositionState.move(CameraUpdateFactory.newLatLngZoom(marker1.position, initialZoom.element))
        zoomLevel.element = initialZoom.element
    }
    LaunchedEffect(stationLocations.value) {
        // Once the route is known, fit both stations into view
        val fromLatLng = stationLatLng(stationFrom)
        val toLatLng = stationLatLng(stationTo)
        // With a null or empty list, or when either station lacks a coordinate, the camera keeps
        // the view the first effect set.
        if (!stationLocations.value.isNullOrEmpty() && fromLatLng != null && toLatLng != null) {
            val bounds = LatLngBounds.builder().include(fromLatLng).include(toLatLng).build()
            cameraPositionState.move(CameraUpdateFactory.newLatLngBounds(bounds, (48 * density).toInt()))
            // Read back after the move because newLatLngBounds picks the zoom itself, so the
            // tracker holds the fitted level rather than 17.
            zoomLevel.element = cameraPositionState.position.zoom
        }
    }
    val screenTitle = UiComponents.stringResource(R.string.ua1514_screen_title_transit_function_walkingroute)
    val isLoading = mapViewModel.isLoading
    val subPageCallback = remember(mNavController) { NavigationAction(mNavController, 3) }
    ScreenScaffold.CommonScreenScaffold(
        screenTitle,
        null,
        mapViewModel,
        isLoading,
        subPageCallback = subPageCallback
    ) {
        ConstraintLayout(modifier = Modifier) {
            val (mapComposable, zoomComposable) = createRefs()
            AppUiUtils.StationMap(
                Modifier.constrainAs(mapComposable) {
                    // The map is linked to all four sides of the parent and fills it, and the
                    // controls are pinned to its bottom-end corner over the map.
                    linkTo(parent.start, parent.top, parent.end, parent.bottom)
                },
                stationFrom?.stationNameString ?: "",
                stationFrom?.stationExitInfo?.stationExitName ?: "",
                marker1.position,
                stationTo?.stationNameString ?: "",
                stationTo?.stationExitInfo?.stationExitName ?: "",
                marker2.position,
                stationLocations.value,
                cameraPositionState
            )
            AppUiUtils.ZoomControls(
                modifier = Modifier.constrainAs(zoomComposable) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                onMarkerClick = LaunchMarkerCameraFit(
                    coroutineScope, zoomLevel, cameraPositionState, marker1, initialZoom
                ),
                onZoomInClick = LaunchCameraZoomTracking(
                    coroutineScope, zoomLevel, cameraPositionState
                ),
                onZoomOutClick = LaunchCameraPaddingUpdate(
                    coroutineScope, zoomLevel, cameraPositionState
                )
            )
        }
    }
}

/** The route's call from lowered code: [mapViewModel] null takes the entry's view model. */
fun WalkingRouteContent(
    mNavController: NavController, stationFrom: StationInLine?, stationTo: StationInLine?, mapViewModel: MapViewModel?,
    composer: androidx.compose.runtime.Composer, changed: Int,
) = composer.call(changed) { WalkingRouteContent(mNavController, stationFrom, stationTo, mapViewModel ?: hiltViewModel()) }

// The station's exit coordinate, falling back to the station's own coordinate
fun stationLatLng(station: StationInLine?): LatLng? =
    station?.stationExitInfo?.coordinate?.coordinate ?: station?.coordinate?.coordinate
}
