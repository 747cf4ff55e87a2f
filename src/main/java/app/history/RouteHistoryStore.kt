package app.history

import U.*

import android.content.Context
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * History of searched routes, most recently used first.
 *
 * Persistence: Gson-serialised ArrayList<EKRouteBookMarkModel> written as a
 * String through an ObjectOutputStream into an internal file.
 *
 * Dedup key is uniqueId only; at most MAX_BOOKMARKS entries are kept.
 */
open class RouteHistoryStore(private val context: Context) {

    var FILE_NAME = "route_history_ver4.txt"
    var entries: ArrayList<EKRouteBookMarkModel> = arrayListOf()
    protected var MAX_BOOKMARKS = 10;
    val maxEntries: Int get() = MAX_BOOKMARKS

    @Synchronized
    fun addRoute(newRouteBookMarkModel: EKRouteBookMarkModel) {
        // An empty list may mean the file was never read, so it is loaded first; otherwise the
        // save below would overwrite stored history with only the new entry.
        if (this.entries.size == 0) {
            this.loadHistory()
        }

        // indexOfFirst returns -1 when nothing matches, which takeIf turns into null so only a
        // real index is removed.
        val sameRouteIndex: Int? = this.entries.indexOfFirst { data->
            isSameRoute(data, newRouteBookMarkModel)
        }.takeIf { index->
            index!! >= 0
        }

        if (sameRouteIndex!= null) {
            this.entries.removeAt(sameRouteIndex)
        }

        // Removing the old copy before inserting at the head moves a repeated route to the front
        // instead of duplicating it.
        this.entries.add(0, newRouteBookMarkModel)

        // Only one entry is added per call, so dropping the single element at index MAX_BOOKMARKS
        // keeps the list at ten.
        if (this.entries.size > MAX_BOOKMARKS) {
            this.entries.removeAt(MAX_BOOKMARKS)
        }

        this.saveHistory()
    }

    /**
     * Load the route history from internal storage.
     * Returns entries in MRU order (most recently selected first).
     * An unreadable history file is deleted.
     */
    fun loadHistory(): ArrayList<EKRouteBookMarkModel> {
        val ctx = context
        // The list is cleared even when no file exists, so a missing file yields an empty history.
        entries.clear()
        try {
            val file = ctx.getFileStreamPath(FILE_NAME)
            if (file != null && file.exists()) {
                val stored = ctx.openFileInput(FILE_NAME).use { fis ->
                    ObjectInputStream(fis).use { ois -> ois.readObject() }
                }
                if (stored is String) {
                    val json: String? = stored
                    if (json != null) {
                        val type = object : TypeToken<ArrayList<EKRouteBookMarkModel?>?>() {}.type
                        entries = Gson().fromJson<ArrayList<EKRouteBookMarkModel>>(json, type)
                    }
                }
            }
        } catch (e: Exception) {
            ctx.getFileStreamPath(FILE_NAME)?.let { file ->
                if (file.exists()) file.delete()
            }
        }
        return entries
    }

    /**
     * Save the route history to internal storage.
     */
    fun saveHistory() {
        val ctx = context
        var oos: ObjectOutputStream? = null
        try {
            val fos = ctx.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)
            oos = ObjectOutputStream(fos)
            val gson = Gson()
            // The whole list is written each time; the file always mirrors the in-memory entries.
            val serialized = gson.toJson(entries)
            oos.writeObject(serialized)
        } catch (e: IOException) {
            // A failed write leaves the history unsaved.
        } finally {
            if (oos != null) {
                try {
                    oos.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    companion object {
        private val sharedHistory = SharedInstance(::RouteHistoryStore)

        /** The one route history that the route search adds to. */
        @JvmStatic
        fun getInstance(context: Context): RouteHistoryStore = sharedHistory.get(context)

        // Two routes are the same when their uniqueId matches.
        @JvmStatic
        fun isSameRoute(data1: EKRouteBookMarkModel, data2: EKRouteBookMarkModel): Boolean =
            data1.uniqueId == data2.uniqueId
    }

    fun add(newRouteBookMarkModel: EKRouteBookMarkModel) = addRoute(newRouteBookMarkModel)
}
