/*
 * Loads saved transit bookmark history from app-private files: a gzip-compressed, comma-separated
 * text file parsed line by line into bookmark models, then a Java-serialized list file that, when
 * present, replaces whatever the text pass gathered. loadHistory drives the flow: it clears the
 * shared history list, parses the text file, deletes it in its finally block, then calls
 * readSerializedHistory and returns a copy of history. An IOException in the text pass, or any
 * exception in the serialized read, deletes both files and yields null.
 */
package app.bookmark

import U.*

import android.content.Context
import app.media.AppUtils
import com.altezo.android.R
import com.altezo.android.model.incsearchapi.NearStation
import com.altezo.android.model.mydata.EKStationBookMarkModel
import com.altezo.android.model.mydata.EKTransitBookMarkModel
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.ObjectInputStream
import java.util.zip.GZIPInputStream

open class TransitHistoryStore(private val context: Context) {

    fun getContext(): Context = context

    /**
     * Shared by both readers: the text pass appends to it, and readSerializedHistory swaps in a
     * new list object.
     */
    var history: ArrayList<EKTransitBookMarkModel> = ArrayList()
    var historyFileName: String = "transit_history.txt"
    var historyFileNameV3: String = "transit_history_ver3.txt"

    /** The two file names under the names that MediaHelper.createTransitBookmarkLoader sets. */
    var fileName: String
        get() = historyFileName
        set(value) { historyFileName = value }
    var fileNameVer3: String
        get() = historyFileNameV3
        set(value) { historyFileNameV3 = value }

    /**
     * Each file is deleted only if it currently exists.
     */
    fun deleteHistoryFiles() {
        context.getFileStreamPath(historyFileName)?.takeIf { it.exists() }?.delete()
        context.getFileStreamPath(historyFileNameV3)?.takeIf { it.exists() }?.delete()
    }

    open fun loadHistory(): ArrayList<EKTransitBookMarkModel>? {
        history.clear()
        var stream: FileInputStream? = null
        var reader: BufferedReader? = null
        try {
            val legacyFile = context.getFileStreamPath(historyFileName)
            if (legacyFile != null && legacyFile.exists()) {
                stream = context.openFileInput(historyFileName)
                reader = BufferedReader(InputStreamReader(GZIPInputStream(stream)))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    parseLine(line!!)?.let { history.add(it) }
                }
            }
        } catch (e: IOException) {
            deleteHistoryFiles()
            return null
        } finally {
            try {
                reader?.close()
                stream?.close()
                // Runs after every attempt, successful or not, so the text file is parsed at most
                // once before it is removed.
                context.deleteFile(historyFileName)
            } catch (e: IOException) {
                // cleanup failures are ignored
            }
        }

        // When the serialized file exists, its list fully replaces the entries parsed above. The
        // returned copy keeps callers from mutating the field.
        return if (readSerializedHistory()) ArrayList(history) else null
    }

    private fun splitList(input: String, delimiter: String): List<String> {
        // Trailing empty fields are dropped, so "a,b,," yields ["a","b"]. The size checks below
        // therefore reflect the last non-empty field, not the comma count.
        return input.split(delimiter.toRegex()).dropLastWhile { it.isEmpty() }
    }

    private fun parseLine(line: String): EKTransitBookMarkModel? {
        val parts = splitList(line, ",").toTypedArray()
        // Lines with fewer than 17 fields return null and are skipped by the caller.
        if (parts.size < 17) return null

        val creatTime = parts[13].toLong()
        val isRealTime = parts[11].toInt()
        val trainId = parts[12].toLong()
        val companiesId = parts[14]

        val stations = HashMap<Int, EKStationBookMarkModel>()

        stations[1] = EKStationBookMarkModel(parts[0], parts[1])
        stations[2] = EKStationBookMarkModel(parts[2], parts[3])

        // Keys 1 and 2 are always filled, which is why the non-null assertions on them below hold.
        // Keys 3 to 5 appear only when their name field is non-empty.
        if (parts[5] != "") stations[3] = EKStationBookMarkModel(parts[5], parts[6])
        if (parts[7] != "") stations[4] = EKStationBookMarkModel(parts[7], parts[8])
        if (parts[9] != "") stations[5] = EKStationBookMarkModel(parts[9], parts[10])

        // Fields 17 and 18 are read once the size exceeds 18, and each later field only when the
        // line holds it.
        if (parts.size > 18) {
            val station1 = stations[1]!!
            station1.latitude = parts[17]
            station1.longitude = parts[18]
            val nearStations = ArrayList<NearStation>()
            if (parts.size > 20) {
                if (parts[20] != "") {
                    station1.stationName = parts[20]
                }
                if (parts[19] != "" && parts.size > 21 && parts[21] != "") {
                    // Drops the first 8 and last 4 characters of the field. A 20-character field
                    // leaves 8 hex digits, enough for one near-station entry.
                    val encoded = parts[19].substring(8, parts[19].length - 4)
                    addNearStations(nearStations, encoded, splitList(parts[21], ";"))
                }
            }
            station1.nearStations = nearStations
        }

        if (parts.size > 23) {
            val station2 = stations[2]!!
            station2.latitude = parts[22]
            station2.longitude = parts[23]
            val nearStations = ArrayList<NearStation>()
            if (parts.size > 25) {
                if (parts[25] != "") {
                    station2.stationName = parts[25]
                }
                if (parts[24] != "" && parts.size > 26 && parts[26] != "") {
                    val encoded = parts[24].substring(8, parts[24].length - 4)
                    // Removes any newline characters before this field is split on semicolons.
                    parts[26] = parts[26].replace("\n", "")
                    addNearStations(nearStations, encoded, splitList(parts[26], ";"))
                }
            }
            station2.nearStations = nearStations
        }

        return EKTransitBookMarkModel(stations, creatTime, isRealTime, trainId, companiesId)
    }

    // Each entry consumes 8 hex digits of encoded: 4 for x, then 4 for y.
    private fun addNearStations(target: ArrayList<NearStation>, encoded: String, entries: List<String>) {
        var remaining = encoded
        for (entry in entries) {
            // Each entry needs 8 more characters of the remaining string. For example, "00ff0010"
            // gives x = 255 and y = 16.
            val x = remaining.substring(0, 4).toInt(16)
            val y = remaining.substring(4, 8).toInt(16)
            remaining = remaining.substring(8)

            val segment = splitList(entry, ":").toTypedArray()
            // The index is the position of segment[0] in the resource array. If no item matches,
            // it ends at the array size. A match on the third item gives 2.
            val meansTransportations = context.resources.getStringArray(R.array.means_transportations)
            var meansValueIndex = 0
            for (means in meansTransportations) {
                if (means == segment[0]) break
                meansValueIndex++
            }
            // x and y are passed as decimal strings, so the hex "00ff" becomes "255".
            target.add(NearStation(x.toString(), "", meansValueIndex, segment[1], y.toString()))
        }
    }

    /**
     * Returns true both when the serialized file is absent, leaving history as the text pass left
     * it, and when the read succeeds. Any failure clears both files and returns false.
     */
    fun readSerializedHistory(): Boolean {
        try {
            val v3File = context.getFileStreamPath(historyFileNameV3)
            if (v3File != null && v3File.exists()) {
                context.openFileInput(historyFileNameV3).use { stream ->
                    @Suppress("UNCHECKED_CAST")
                    history = ObjectInputStream(stream).readObject() as ArrayList<EKTransitBookMarkModel>
                }
            }
            return true
        } catch (e: Exception) {
            deleteHistoryFiles()
            return false
        }
    }

    companion object {
        val historyCache = AppUtils(10)
    }
}
