package app.history

import U.*

import android.content.Context

/** Saved (bookmarked) bus timetables: the history store's rules on a file and cap of its own. */
class BusBookmarkManager(context: Context) : BusHistoryStore(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }
}
