package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.home.place.ClickableItemContent

/** A row of the nearby-places page under its composable name: app.home.place.ClickableItemContent's row. */
@Composable
fun NearPlaceItem(iconRes: Int, title: String, subtitle: String, isSelected: Boolean, isLast: Boolean, onClick: () -> Unit) =
    ClickableItemContent(iconRes, title, subtitle, isSelected, isLast, onClick, 0, 0).invoke(currentComposer, 0)
