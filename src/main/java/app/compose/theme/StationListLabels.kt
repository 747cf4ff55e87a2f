package app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// Bridges: the labels and notes of the station choice's list (app/selectstation/HistoryListItems)
// under the readable names it calls, run through the lowered bodies in TransitComposables.

/** A list's sub-heading: TransitComposables.showInfoTextRow (the icon, link text and its action as given). */
@Composable
fun showTextWithIcon(text: String, modifier: Modifier, iconRes: Int?, actionText: String?, onAction: (() -> Unit)?) =
    TransitComposables.showInfoTextRow(text, modifier, iconRes, actionText, onAction, currentComposer, 0)

/** The near stations couldn't be had: TransitComposables.showCouldNotBeObtainedBox. */
@Composable
fun showCouldNotBeObtainedDetail(modifier: Modifier) = TransitComposables.showCouldNotBeObtainedBox(modifier, currentComposer, 0)

/** No bookmark yet: TransitComposables.showNoBookmarkData. */
@Composable
fun showEmptyBookmarkMessage(modifier: Modifier) = TransitComposables.showNoBookmarkData(modifier, currentComposer, 0)

/** No station (or, [checked], no bus stop) near the location: TransitComposables.showNoNearbyStationBox. */
@Composable
fun showNoNearbyStationBox(modifier: Modifier, checked: Boolean) =
    TransitComposables.showNoNearbyStationBox(modifier, checked, currentComposer, 0)
