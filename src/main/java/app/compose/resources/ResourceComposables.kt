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
