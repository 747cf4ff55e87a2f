package app.history

import U.*

import android.content.Context

/** Saved (bookmarked) train timetables: the history store's rules on a file and cap of its own. */
class TrainBookmarkManager(context: Context) : TrainHistoryStore(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }
}
