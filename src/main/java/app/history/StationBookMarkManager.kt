package app.history

import android.content.Context

/** Saved (bookmarked) stations: the history store's rules on a file and cap of its own. */
class StationBookMarkManager(context: Context) : StationHistory(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }
}
