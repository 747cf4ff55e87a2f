package app.bookmark

import U.*

import android.content.Context
import app.cache.BoundedCache
import app.ui2.AppUiUtils

// Both modes keep the same context; the mode only tells the callers' variants apart.
class AlarmBookmarkManager(val context: Context, @Suppress("UNUSED_PARAMETER") mode: Int) {

    /**
     * Synchronized so two clears on one instance never delete the file at the same time; any
     * failure is logged, never thrown.
     */
    @Synchronized
    fun clear() {
        try {
            context.deleteFile("alarm.txt")
        } catch (e: Exception) {
            AppUiUtils.logError("AlarmBookMarkManager.clear\n$e")
        }
    }

    /**
     * Resolves the name inside the app's private files directory, so a missing file is skipped
     * without error.
     */
    fun deleteStoredFile(filePath: String) {
        val file = context.getFileStreamPath(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    companion object {
        val cache = BoundedCache(9)

        var instance: AlarmBookmarkManager? = null
    }
}
