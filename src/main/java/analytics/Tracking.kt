package analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.compose.resources.UiComponents
import app.ui2.AppUiUtils

/** Records one view of the screen [screenName] (shown by [screenClass]) when it enters the composition. */
@Composable
fun TrackOneTimeEvent(screenName: String, screenClass: String?) = UiComponents.screenTrack(screenName, screenClass)

/** Records one impression of the part [svId] of the screen [screenName] when it enters the composition. */
@Composable
fun TrackEvent(screenName: String, svId: String, context: Any?, analytics: Any?) {
    LaunchedEffect(screenName, svId) {
        AppUiUtils.logInfo("Impression_comp screen_name=$screenName sv_id=$svId")
    }
}
