package app.history

import android.content.Context

/** Searched traffic lines: newest first, the oldest dropped past maxCount (see addLine). */
class TrafficHistoryManager(context: Context) : MyRosenLineHistoryStore(context) {
    var maxCount: Int
        get() = maxSize
        set(value) { maxSize = value }

    var fileName: String
        get() = backupFileName
        set(value) { backupFileName = value }

    fun loadEntries(fileName: String): List<HashMap<String, String>>? = loadLines(fileName)

    fun replaceEntries(list: List<HashMap<String, String>>) = replaceLines(list)
}
