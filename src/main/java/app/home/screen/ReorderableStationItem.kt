/*
 * Renders the station at index in list as an AirportField whose shadow animates to 3 dp while
 * isDragging and back to 0 dp otherwise. The click and remove callbacks are wrapped to pass index,
 * and each wrapper is remembered per callback and index.
 */
package app.home.screen

import U.*

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.compose.theme.AirportField
import com.altezo.android.model.StationDTO

@Composable
fun ReorderableStationItem(
    list: List<StationDTO>,
    index: Int,
    onClick: (Int) -> Unit,
    removeItem: (Int) -> Unit,
    isDragging: Boolean
) {
    val elevation by animateDpAsState(
        targetValue = if (isDragging) 3.dp else 0.dp,
        label = ""
    )
    list[index].apply {
        // Delete is offered only when the list holds more than one station, so a lone entry cannot
        // be removed here.
        AirportField(
            stationDto = this,
            modifier = Modifier.shadow(elevation = elevation),
            clickCallback = remember(onClick, index) { { onClick(index) } },
            removeCallback = remember(removeItem, index) { { removeItem(index) } },
            isDeleteShow = list.count() > 1
        )
    }
}
