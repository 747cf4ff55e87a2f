/*
 * Reuses the transit history logic with its own file and a limit of 20, so bookmarks are saved and
 * trimmed apart from search history. getTransitHistoryStore returns what the companion's
 * SharedInstance gives for the context.
 */
package app.history

import U.*

import android.content.Context
import app.media.MediaHelper

class TransitBookmarkStore(context: Context) : TransitHistoryStore(context) {
    private val bookmarkFileName = "transit_bookmark_ver4.txt"

    init {
        maxSize = 20
        fileName = "transit_bookmark_ver4.txt"
    }

    /**
     * The base class reads and writes through currentFileName(), so this override sends every file
     * access to the bookmark file.
     */
    override fun currentFileName(): String = bookmarkFileName

    companion object {
        val factory2: MediaHelper = MediaHelper(26)

        private val shared = SharedInstance(::TransitBookmarkStore)

        /** The one route-search bookmark list that the result screen adds to. */
        @JvmStatic
        fun getTransitHistoryStore(context: Context): TransitBookmarkStore = shared.get(context)
    }
}
