/*
 * Builds a full-width lazy-list header that shows the station's name through TabSelector, or null
 * text when no station is given. It passes iconSize as the item height and the listener as its
 * actions.
 */
package app.timetable

import U.*

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.altezo.android.model.StationDTO

fun stationHeaderItem(
    modifier: Modifier,
    selected: Boolean,
    station: StationDTO?,
    iconSize: Float,
    listener: TimetableListener,
): @Composable LazyItemScope.() -> Unit = {
    AppUiUtils.TabSelector(
        modifier = modifier.fillMaxWidth(),
        isSelected = selected,
        text = station?.getName(),
        itemHeight = iconSize,
        actions = listener,
    )
}
