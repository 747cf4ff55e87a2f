/*
 * Produces an index-based lazy-list item renderer. It casts each entry of an untyped list to the
 * DTO that its layout needs and routes clicks back through one callback. Because kind is fixed for
 * the whole list, a list never mixes layouts. In the traffic layout, the index also decides corner
 * shape, padding and dividers.
 */
package app.timetable.select

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.compose.color.ItemBackground
import app.station.compose.StationRow
import app.station.list.StationItem
import app.traffic.compose.TrafficItem
import com.altezo.android.model.BaseTrafficDTO
import com.altezo.android.model.StationDTO

/**
 * Item content for a lazy list; [kind] selects the row layout used for every entry of [items].
 */
internal fun StationListItems(
    items: List<Any>,
    kind: Int,
    onClick: (Any) -> Unit
): @Composable LazyItemScope.(Int) -> Unit {
    // The lazy list supplies an index within items' range, so items is non-empty whenever this
    // runs, and first() and last() cannot throw.
    return { index ->
        when (kind) {
            0 -> {
                val station = items[index] as StationDTO
                // First and last are found by equality rather than by position, so any entry equal
                // to the first or last entry also gets that flag.
                StationItem(
                    isFirst = items[index] == items.first(),
                    isLast = items[index] == items.last(),
                    station = station,
                    onClick = { onClick(items[index]) }
                )
            }
            1 -> {
                // The first row rounds its top corners (all of them when it is the only row),
                // the last row its bottom corners; rows in between stay square.
                val background = when (index) {
                    // Index 0 is matched before lastIndex, so a single-item list takes this
                    // branch: it gets full rounding and top padding, but no bottom padding.
                    0 -> Modifier
                        .padding(top = 16.dp)
                        .background(
                            ItemBackground,
                            if (items.size == 1) RoundedCornerShape(12.dp)
                            else RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                    items.lastIndex -> Modifier
                        .padding(bottom = 16.dp)
                        .background(
                            ItemBackground,
                            RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
                        )
                    else -> Modifier.background(ItemBackground, RectangleShape)
                }
                Box(modifier = Modifier.fillMaxWidth().then(background)) {
                    val station = items[index] as BaseTrafficDTO
                    // The click reports whatever value TrafficItem hands back, not items[index] as
                    // the other two layouts do.
                    station.TrafficItem(index = index, onClick = { onClick(it) })

                    // Every row except the last draws a divider along its bottom edge; with three
                    // rows, rows 0 and 1 each get one.
                    if (index < items.lastIndex) {
                        Divider(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .align(Alignment.BottomCenter)
                        )
                    }
                }
            }
            else -> {
                val station = items[index] as StationDTO
                // Any kind other than 0 or 1 falls through to this plain station row.
                station.StationRow(
                    onClick = { onClick(items[index]) }
                )
            }
        }
    }
}
