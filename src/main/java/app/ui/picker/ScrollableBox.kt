package app.ui.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A wheel of [itemCount] rows of [itemHeight] dp, [visibleItemCount] of them in view, that keeps the row
 * [startIndex] in the middle. A tapped row, or the middle row where a scroll comes to rest, is handed to
 * [onSelected]; with [SelectorOptions.selectEffectEnabled] the selected row is shaded.
 */
@Composable
fun ScrollableBox(
    itemHeight: Float,
    startIndex: Int,
    itemCount: Int,
    visibleItemCount: Int,
    onSelected: (Int) -> Unit,
    options: SelectorOptions,
    content: @Composable (Int) -> Unit,
) {
    val half = visibleItemCount / 2
    val state = rememberLazyListState(initialFirstVisibleItemIndex = maxOf(0, startIndex - half))
    LaunchedEffect(startIndex) {
        if (startIndex >= 0) state.scrollToItem(maxOf(0, startIndex - half))
    }
    // Where a scroll comes to rest off the selected row's place, the row then in the middle is selected.
    LaunchedEffect(state.isScrollInProgress) {
        val first = state.firstVisibleItemIndex
        if (!state.isScrollInProgress && first != maxOf(0, startIndex - half)) {
            onSelected(minOf(first + half, itemCount - 1))
        }
    }
    LazyColumn(Modifier.fillMaxWidth().height((itemHeight * visibleItemCount).dp), state = state) {
        items(itemCount) { index ->
            val shade = if (options.selectEffectEnabled && index == startIndex) options.colorEffect else options.colorSurface
            Box(
                Modifier.fillMaxWidth().height(itemHeight.dp).background(shade).clickable { onSelected(index) },
                contentAlignment = Alignment.Center
            ) { content(index) }
        }
    }
}
