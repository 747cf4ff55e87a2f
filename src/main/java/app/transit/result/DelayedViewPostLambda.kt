package app.transit.result

import app.data.ScrollViewHolder as ColumnScope
import kotlinx.coroutines.delay

suspend fun DelayedViewPostLambda(holder: ColumnScope) {
    // Waits 300 ms first so the post happens after the tab switch has settled.
    delay(timeMillis = 300)
    // The page's scroll view goes back to its top (as app.runnable.TaskRunnable kind 5 does: a scroll to 0, 0).
    holder.scrollView?.let { view -> view.post { view.scrollTo(0, 0) } }
}
