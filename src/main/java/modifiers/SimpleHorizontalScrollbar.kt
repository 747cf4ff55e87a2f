package modifiers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A thin bar along the bottom edge that shows which part of a horizontal list is in view; it is
 * drawn only while the list does not fit.
 */
fun Modifier.simpleHorizontalScrollbar(state: LazyListState): Modifier = drawWithContent {
    drawContent()
    val info = state.layoutInfo
    val total = info.totalItemsCount
    val visible = info.visibleItemsInfo
    if (total == 0 || visible.isEmpty() || visible.size >= total) return@drawWithContent
    val barHeight = 3.dp.toPx()
    val itemWidth = size.width / visible.size
    val thumbWidth = size.width * visible.size / total
    val offset = (state.firstVisibleItemIndex + state.firstVisibleItemScrollOffset / itemWidth) * size.width / total
    drawRect(
        color = Color(0x66000000),
        topLeft = Offset(offset.coerceIn(0f, size.width - thumbWidth), size.height - barHeight),
        size = Size(thumbWidth, barHeight),
    )
}
