package app.history

import android.content.Context

/** Saved (bookmarked) Torvofen timetables: the history store's rules on a file and cap of its own. */
class TorvofenBookmarkManager(context: Context) : TorvofenTimetableHistory(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }
}
