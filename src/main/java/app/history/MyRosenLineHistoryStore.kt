/*
 * Keeps a list of route lines, each a map with lineName and lineId keys, and stores it in an
 * app-private gzip file as one "name,id" text row per entry. addLine loads the file when the list
 * is empty, moves or inserts the line at the front and saves. loadLines parses the file named by
 * its argument into the shared list. saveLines writes the whole list, or deletes the file when the
 * list is empty. Saves and deletes use backupFileName, which fileName and storageKey also expose.
 * Only addLine is synchronized.
 */
package app.history

import android.content.Context
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

open class MyRosenLineHistoryStore(protected val context: Context) {
    private val lines: ArrayList<HashMap<String, String>> = arrayListOf()
    private val primaryFileName: String = "traffic_myrosen.txt"
    protected var backupFileName: String = "traffic_myrosen_2.txt"
    protected var maxSize: Int = 10

    /**
     * Add a line to the front of the list, replacing any line with the same id, and save it.
     * Returns false when the list is already full, unless this is a [TrafficHistoryManager].
     */
    @Synchronized
    fun addLine(lineName: String, lineId: String): Boolean {
        val station = HashMap<String, String>()
        station["lineName"] = lineName
        station["lineId"] = lineId
        // The file is read only when memory is empty; a list that is already filled is not reread,
        // while an empty or missing file leaves it empty, so it is read again on the next add.
        if (lines.isEmpty()) {
            loadLines(backupFileName)
        }
        val sameLines = ArrayList<HashMap<String, String>>()
        for (existing in lines) {
            if (lineId == existing["lineId"]) {
                sameLines.add(existing)
            }
        }
        // Every entry with the same lineId is removed, so duplicates already present collapse into
        // the one new front entry.
        lines.removeAll(sameLines.toSet())
        // A TrafficHistoryManager keeps the newest maxSize lines by trimming the tail: with
        // maxSize 10 and 10 stored lines, a new id makes 11 and the last one is dropped.
        if (this is TrafficHistoryManager) {
            lines.add(0, station)
            if (lines.size > maxSize) {
                lines.subList(maxSize, lines.size).clear()
            }
        } else {
            // Other stores refuse a new id once full, but re-adding an id already present still
            // works because its old copy was removed above: 10 stored with one match leaves 9.
            if (lines.size >= maxSize) {
                return false
            }
            lines.add(0, station)
        }
        saveLines(this)
        return true
    }

    /**
     * Load lines from the given file; returns null if it can't be read
     */
    fun loadLines(fileName: String): List<HashMap<String, String>>? {
        // The shared list is cleared before reading, so a missing file leaves it empty and returns
        // an empty copy rather than null.
        lines.clear()
        var decomp: BufferedReader? = null
        try {
            val file = context.getFileStreamPath(fileName)
            if (file != null && file.exists()) {
                val instream = context.openFileInput(fileName)
                // If the data is not valid gzip, the raw input is closed here because no reader
                // wraps it yet, and the IOException goes on to the handler below.
                decomp = BufferedReader(InputStreamReader(try {
                    GZIPInputStream(instream)
                } catch (e: IOException) {
                    instream.close()
                    throw e
                }))
                var i = 0
                while (true) {
                    val oneLine: String = decomp.readLine() ?: break
                    // Trailing empty fields are dropped, and rows with two or three fields keep
                    // only the first two: "Line A,42," gives name "Line A" and id "42". Rows with
                    // one field, or four or more, are skipped.
                    val itemArr = oneLine.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (itemArr.size == 3 || itemArr.size == 2) {
                        val item = HashMap<String, String>()
                        item["lineName"] = itemArr[0]
                        item["lineId"] = itemArr[1].replace("\n", "")
                        lines.add(item)
                        i++
                    }
                }
                if (lines.size != i) {
                    saveLines(this)
                }
            }
        } catch (e: IOException) {
            // A read error deletes the file named by backupFileName, not the fileName argument,
            // and returns null.
            deleteFile(this)
            return null
        } finally {
            try {
                decomp?.close()
            } catch (_: IOException) {
            }
        }

        // Returns a shallow copy, so callers can't add or remove the store's items, though the
        // maps inside are shared.
        return lines.clone() as List<HashMap<String, String>>
    }

    /**
     * Replace all lines and save them
     */
    fun replaceLines(list: List<HashMap<String, String>>) {
        lines.clear()
        lines.addAll(list)
        saveLines(this)
    }

    // The store under the names its callers use: fileName and storageKey are the file it reads and writes,
    // items the lines in memory; load/loadEntries, replaceEntries, add and persist forward to the methods above.
    var fileName: String
        get() = backupFileName
        set(value) { backupFileName = value }

    val storageKey: String get() = backupFileName

    /**
     * This is the live list, unlike the copy that loadLines returns, so changes through it reach
     * the next save.
     */
    val items: ArrayList<HashMap<String, String>> get() = lines

    fun load(fileName: String): List<HashMap<String, String>>? = loadLines(fileName)

    fun loadEntries(fileName: String): List<HashMap<String, String>>? = loadLines(fileName)

    fun replaceEntries(list: List<HashMap<String, String>>) = replaceLines(list)

    fun add(lineName: String, lineId: String): Boolean = addLine(lineName, lineId)

    fun persist() = saveLines(this)

    companion object {
        private fun deleteFile(store: MyRosenLineHistoryStore) {
            val key = store.backupFileName
            val file = store.context.getFileStreamPath(key)
            if (file != null && file.exists()) {
                file.delete()
            }
        }

        private fun saveLines(store: MyRosenLineHistoryStore) {
            val key = store.backupFileName
            val localLines = store.lines
            // An empty list removes the file instead of writing an empty gzip.
            if (localLines.size <= 0) {
                deleteFile(store)
                return
            }

            val buffer = StringBuilder()
            for (i in 0 until localLines.size) {
                val lines = localLines[i]
                // A missing name or id is written as the text "null", because Kotlin string
                // concatenation turns null into "null".
                buffer.append(lines["lineName"] + "," + lines["lineId"] + "\n")
            }

            var gz: BufferedWriter? = null
            try {
                val fileOut = store.context.openFileOutput(key, Context.MODE_PRIVATE)
                gz = BufferedWriter(OutputStreamWriter(GZIPOutputStream(fileOut)))
                // Closing the writer in finally also finishes the gzip stream. Write errors are
                // swallowed, so the caller can't tell whether the save worked.
                gz.write(buffer.toString())
            } catch (_: IOException) {
            } finally {
                try {
                    gz?.close()
                } catch (_: IOException) {
                }
            }
        }
    }
}
