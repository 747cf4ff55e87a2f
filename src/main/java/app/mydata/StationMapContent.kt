/*
 * Composes a station map section inside an existing ConstraintLayout scope. It lays out a
 * full-width, fixed-height map with the station's marker, and a column of zoom-in, zoom-out and
 * camera buttons placed relative to the map. The zoom buttons share the coroutine scope, camera
 * state and zoom state, which ZoomButtonAction uses to launch animated zooms. Each composition
 * writes the shared state, resets the scope and rebuilds its refs. It then posts the supplied
 * callback when the helper hash has changed.
 */
package app.mydata

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import kotlinx.coroutines.CoroutineScope
import map.StationCameraAction
import app.timetable.ui.ConstrainAsLambda as RefConstraintBlock
import app.transit.result.ClickableIcon

class StationMapContent(
    private val modeEdit: MutableState<Unit>,
    private val constraints: ConstraintLayoutScope,
    private val onBack: () -> Unit,
    private val mapHeight: Float,
    private val cameraState: CameraPositionState,
    private val station: StationDTO,
    private val scope: CoroutineScope,
    private val zoomState: MutableFloatState
) {
    /**
     * Must run inside composable content that owns the constraint scope, since it resets that
     * scope and creates refs in it.
     */
    @Composable
    operator fun invoke() {
        modeEdit.value = Unit
        // The hash is captured before reset so the value built by the calls below can be compared
        // with it at the end.
        val previousHelpersHashCode = constraints.helpersHashCode
        constraints.reset()
        with(constraints) {
            // Two refs: one for the map and one for the control column.
            val (
                mapView,
                controlsRef
            ) = createRefs()
            // Full width, mapHeight dp tall, pinned by kind 0 to the parent's top, start and end;
            // location display, compass, toolbar and built-in zoom controls are off, and the
            // column below supplies zoom buttons.
            GoogleMap(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(mapHeight.dp)
                    .constrainAs(mapView, ConstraintBlock.TOP_CHAIN),
                cameraPositionState = cameraState,
                properties = MapProperties(isMyLocationEnabled = false),
                uiSettings = MapUiSettings(
                    compassEnabled = false,
                    mapToolbarEnabled = false,
                    myLocationButtonEnabled = false,
                    zoomControlsEnabled = false
                ),
            ) {
                // The station marker is composed in the map's content block, so it is drawn on
                // this map.
                DrawStationMarker(station = station)
            }
            // Placed relative to the map ref through RefConstraintBlock, which is passed 20.
            Column(
                modifier = Modifier.constrainAs(controlsRef, RefConstraintBlock(mapView, 20)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Kind 0 launches a zoom-in coroutine in the shared scope on each click.
                Image(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clickable(
                            onClick = ZoomButtonAction(
                                scope = scope,
                                cameraState = cameraState,
                                zoomState = zoomState,
                                kind = 0
                            ),
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
                // Kind 1 launches a zoom-out coroutine on each click.
                Image(
                    painter = painterResource(id = R.drawable.ic_minus),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .clickable(
                            onClick = ZoomButtonAction(
                                scope = scope,
                                cameraState = cameraState,
                                zoomState = zoomState,
                                kind = 1
                            ),
                        )
                )
                Spacer(
                    modifier = Modifier
                        .height(16.dp)
                )
                // Camera button; StationCameraAction receives 4, the station and the camera state.
                ClickableIcon(
                    iconRes = R.drawable.ic_spot_disable,
                    modifier = Modifier
                        .size(48.dp),
                    onClick = StationCameraAction(4, station, cameraState)
                )
            }
        }
        // The callback runs as a SideEffect after this composition is applied, not during
        // composition, and only when the helpers produced a different hash.
        if (constraints.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onBack)
        }
    }
}
