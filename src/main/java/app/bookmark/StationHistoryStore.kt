package app.bookmark

import U.*

import android.content.Context
import app.media.AppSupport
import com.altezo.android.model.mydata.EKStationBookMarkModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.ObjectInputStream

/**
 * Keeps station and bus stop history in the app's private files and merges them into one list of
 * EKStationBookMarkModel on each load.
 */
open class StationHistoryStore(val context: Context) {
    companion object {
        val sharedInstance = AppSupport()

        private const val ver2HistoryFile = "station_history_ver2.txt"
    }

    /**
     * Rebuilt on every loadHistory call; callers receive copies, never this list itself.
     */
    var entries: ArrayList<EKStationBookMarkModel> = ArrayList()
    var stationHistoryFile = "station_history_ver3.dat"
    var busStopHistoryFile = "bus_stop_history.txt"

    /**
     * Reads three sources in order: the ver2 text file, the bus stop text file, then the
     * serialized ver3 file. A ver2 or ver3 failure returns null, while a bus stop failure returns
     * the rows read so far.
     */
    fun loadHistory(): ArrayList<EKStationBookMarkModel>? {
        entries.clear()

        val ver2 = context.getFileStreamPath(ver2HistoryFile)
        if (ver2 != null && ver2.exists()) {
            val br = try {
                BufferedReader(InputStreamReader(context.openFileInput(ver2HistoryFile)))
            } catch (_: IOException) {
                // An unreadable ver2 file is deleted before giving up.
                context.deleteFile(ver2HistoryFile)
                return null
            }
            try {
                var line: String? = br.readLine()
                while (line != null) {
                    val split = splitLine(line)
                    entries.add(EKStationBookMarkModel(context, split))
                    line = br.readLine()
                }
            } catch (_: IOException) {
                context.deleteFile(ver2HistoryFile)
                return null
            } finally {
                closeQuietly(br)
            }
        }

        // Marks where bus stop rows begin so the ver3 step can keep only those. Example: 3 ver2
        // rows and 2 bus rows give busStart 3 and subList(3, 5).
        val busStart = entries.size
        val busStopHistory = context.getFileStreamPath(busStopHistoryFile)
        var br3: BufferedReader? = null
        if (busStopHistory != null && busStopHistory.exists()) {
            try {
                br3 = BufferedReader(InputStreamReader(context.openFileInput(busStopHistoryFile)))
                while (true) {
                    val line = br3.readLine() ?: break
                    val split = splitLine(line)
                    // A line with fewer than two fields after trimming, such as "a\t", throws on
                    // split[1]; the catch below then ends the load.
                    entries.add(EKStationBookMarkModel(split[0], split[1]))
                }
            } catch (_: Exception) {
                if (br3 != null) {
                    try {
                        br3.close()
                        // On a read failure, the file is deleted once its reader is closed, so
                        // rows after the failing line are lost.
                        context.deleteFile(busStopHistoryFile)
                    } catch (_: IOException) {
                    }
                }
                // The ver3 file is not read on this path.
                return ArrayList(entries)
            }
            try {
                br3?.close()
                // The bus stop file is read once and deleted, so its rows then live only in the
                // returned list.
                context.deleteFile(busStopHistoryFile)
            } catch (_: IOException) {
            }
        }

        try {
            val stationFile = context.getFileStreamPath(stationHistoryFile)
            if (stationFile != null && stationFile.exists()) {
                // The ver2 rows are replaced by the deserialized list, and the bus stop rows are
                // appended to it. Any failure here, including a
                // wrong object type, returns null.
                val loaded = context.openFileInput(stationHistoryFile).use { ObjectInputStream(it).readObject() } as ArrayList<EKStationBookMarkModel>
                // The ver2 file is left on disk even when its rows are dropped here.
                loaded.addAll(entries.subList(busStart, entries.size))
                entries = loaded
            }
        } catch (_: Exception) {
            return null
        }

        return ArrayList(entries)
    }

    fun hasHistoryFiles(): Boolean {
        // True if any of the three history files exists.
        return context.getFileStreamPath(ver2HistoryFile).exists() ||
            context.getFileStreamPath(stationHistoryFile).exists() ||
            context.getFileStreamPath(busStopHistoryFile).exists()
    }

    /**
     * Each file is deleted only if present; the result of delete is ignored.
     */
    fun clearHistoryFiles() {
        val stationFile = context.getFileStreamPath(stationHistoryFile)
        if (stationFile != null && stationFile.exists()) {
            stationFile.delete()
        }
        val ver2File = context.getFileStreamPath(ver2HistoryFile)
        if (ver2File != null && ver2File.exists()) {
            ver2File.delete()
        }
        val busStopFile = context.getFileStreamPath(busStopHistoryFile)
        if (busStopFile != null && busStopFile.exists()) {
            busStopFile.delete()
        }
    }

    // Splits a tab-separated line and drops trailing empty fields.
    private fun splitLine(line: String): Array<String> {
        // Example: "a\tb\t\t" splits to ["a","b","",""], last is 1, and the result is ["a","b"].
        // An all-empty line gives last -1 and an empty array.
        val parts = line.split("\t")
        val last = parts.indexOfLast { it.isNotEmpty() }
        return if (last < 0) emptyArray() else parts.subList(0, last + 1).toTypedArray()
    }

    /**
     * A null reader is accepted, and a close failure is ignored.
     */
    private fun closeQuietly(br: BufferedReader?) {
        try {
            br?.close()
        } catch (_: IOException) {
        }
    }
}
