package app.cache

import android.content.Context
import app.bookmark.AlarmBookmarkManager

/**
 * The shared holder that several classes keep in their companion ("cache"), told apart by [kind]:
 * 9 AlarmBookmarkManager, 10 RouteHistoryStore, 26 CampaignMessageCache, 21 an adapter's container,
 * 0 the value a billing call hands on.
 */
class BoundedCache(val kind: Int) {
    /** Kind 9's store: the app's one AlarmBookmarkManager, whose deleteStoredFile drops a file of the app's own. */
    fun getBookmarkStore(context: Context): AlarmBookmarkManager = AlarmBookmarkManager.getInstance(context)
}
