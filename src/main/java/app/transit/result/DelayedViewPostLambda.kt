package app.transit.result

import app.data.ColumnScope
import app.runnable.TaskRunnable
import kotlinx.coroutines.delay

suspend fun DelayedViewPostLambda(holder: ColumnScope) {
    // Waits 300 ms first so the post happens after the tab switch has settled.
    delay(timeMillis = 300)
    holder.view?.post(TaskRunnable(holder, 5))
}
