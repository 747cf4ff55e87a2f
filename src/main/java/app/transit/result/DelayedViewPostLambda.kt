package app.transit.result

import androidx.compose.foundation.lazy.LazyListState as ColumnScope
import kotlinx.coroutines.delay

suspend fun DelayedViewPostLambda(holder: ColumnScope) {
    // Waits 300 ms first so the post happens after the tab switch has settled.
    delay(timeMillis = 300)
    // The page list goes back to its top (the first commit posted a scroll of its view to 0, 0).
    holder.scrollToItem(0)
}
