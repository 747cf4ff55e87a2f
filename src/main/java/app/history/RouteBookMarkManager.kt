package app.history

import U.*

import android.content.Context
import com.altezo.android.model.route.EKRouteBookMarkModel

/** Saved (bookmarked) routes: the route history's rules on a file and cap of its own. */
class RouteBookMarkManager(context: Context) : RouteHistoryStore(context) {
    var maxCount: Int
        get() = MAX_BOOKMARKS
        set(value) { MAX_BOOKMARKS = value }

    var fileName: String
        get() = FILE_NAME
        set(value) { FILE_NAME = value }

    fun getList(): ArrayList<EKRouteBookMarkModel> = loadHistory()

    companion object {
        private val shared = SharedInstance { context ->
            RouteBookMarkManager(context).also {
                it.maxCount = 20
                it.fileName = "route_bookmark_ver4.txt"
            }
        }

        /** The one route bookmark store of the app (20 routes in route_bookmark_ver4.txt). */
        @JvmStatic
        fun getInstance(context: Context): RouteBookMarkManager = shared.get(context)

        @JvmStatic
        fun getRouteHistoryStore(context: Context): RouteBookMarkManager = getInstance(context)
    }
}
