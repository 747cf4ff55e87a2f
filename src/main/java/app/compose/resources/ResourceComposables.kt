package app.compose.resources

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The drawable [id] as an icon in [tint] (no description: the text beside it says what it does). */
@Composable
fun DrawableIcon(id: Int, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(painterResource(id), contentDescription = null, modifier = modifier, tint = tint)

/** Records one view of the screen [screenName] shown by [screenClass] (see [UiComponents.screenTrack]). */
@Composable
fun ScreenTrackEffect(screenName: String, screenClass: String?) = UiComponents.screenTrack(screenName, screenClass)

/** [UiComponents.screenTrack] under the name the commuter and timetable screens import. */
@Composable
fun TrackScreenView(screenName: String, screenClass: String?) = UiComponents.screenTrack(screenName, screenClass)

/** An icon button: the drawable [iconRes] that runs [onClick] when tapped. */
@Composable
fun IconButton(modifier: Modifier, onClick: () -> Unit, iconRes: Int) =
    androidx.compose.material3.IconButton(onClick = onClick, modifier = modifier) { DrawableIcon(iconRes) }

/**
 * Centres the map on [target] at [zoom]'s level and records it as the map's centre ([UiComponents.updateCameraPosition]);
 * without a point the map stays where it is.
 */
@Suppress("UNCHECKED_CAST")
fun updateCameraPosition(
    state: com.google.maps.android.compose.CameraPositionState,
    zoom: androidx.compose.runtime.MutableFloatState,
    center: androidx.compose.runtime.MutableState<*>,
    target: com.google.android.gms.maps.model.LatLng?,
) {
    if (target == null) return
    UiComponents.updateCameraPosition(state, zoom, center as androidx.compose.runtime.MutableState<Any?>, target)
}
