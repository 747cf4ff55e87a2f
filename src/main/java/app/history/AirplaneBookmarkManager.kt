package app.history

import android.content.Context
import com.altezo.android.model.AirplaneTimetableDataSave

/** Saved (bookmarked) airplane searches: the history store's rules on a file and cap of its own. */
class AirplaneBookmarkManager(context: Context) : AirplaneHistoryStore(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }

    fun getBookmarks(): ArrayList<AirplaneTimetableDataSave> = history
}
