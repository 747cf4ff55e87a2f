package app.history

import android.content.Context

/** Searched traffic lines: newest first, the oldest dropped past maxCount (see addLine). */
class TrafficHistoryManager(context: Context) : MyRosenLineHistoryStore(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }
}
