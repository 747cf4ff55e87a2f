package app.analytics

import androidx.compose.runtime.Composable
import app.compose.resources.UiComponents

/**
 * Records one view of [page] (of the screen [screenName]) when it enters the composition (its
 * caller: the my page's membership card). The extra parameters go with the view's log line.
 */
@Composable
fun TrackScreen(screenName: String, page: String, additionalParams: Map<String, Any?>?, extraParams: Map<String, Any?>?) =
    UiComponents.screenTrack(page, listOfNotNull(screenName, additionalParams, extraParams).joinToString(" "))
