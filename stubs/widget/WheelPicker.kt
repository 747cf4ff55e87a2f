// Stand-in, not first-commit code: the wheel picker of an Android-only Compose library that no registry serves,
// with the members the app calls. A vertical list of [count] rows of [itemHeight], [rowCount] of them visible, that
// snaps to a row; the row in the middle is the selected one, and [onScrollFinished] gets its index each time the
// wheel comes to rest. [selectorProperties] draws a band behind the middle row when enabled.
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import picker.SelectorProperties

@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    itemHeight: Dp,
    startIndex: Int = 0,
    count: Int,
    rowCount: Int = 3,
    onScrollFinished: (Int) -> Unit = {},
    selectorProperties: SelectorProperties = SelectorProperties(),
    userScrollEnabled: Boolean = true,
    content: @Composable LazyItemScope.(index: Int) -> Unit,
) {
    val state = rememberLazyListState(startIndex.coerceIn(0, maxOf(count - 1, 0)))
    val padding = rowCount / 2
    // Reports the middle row each time a scroll ends (the first visible row is the middle one, padding rows being
    // blank above it).
    LaunchedEffect(state, count) {
        snapshotFlow { state.isScrollInProgress }.collect { scrolling ->
            if (!scrolling && count > 0) onScrollFinished(state.firstVisibleItemIndex.coerceIn(0, count - 1))
        }
    }
    Box(modifier.height(itemHeight * rowCount), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            Box(
                Modifier.fillMaxWidth().height(itemHeight)
                    .background(selectorProperties.color, selectorProperties.shape)
                    .border(selectorProperties.border, selectorProperties.shape)
            )
        }
        LazyColumn(
            Modifier.height(itemHeight * rowCount).fillMaxWidth(),
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state),
            userScrollEnabled = userScrollEnabled,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(padding) { Box(Modifier.height(itemHeight)) }
            items(count) { index ->
                Box(Modifier.height(itemHeight).fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Center) {
                    content(index)
                }
            }
            items(padding) { Box(Modifier.height(itemHeight)) }
        }
    }
}
