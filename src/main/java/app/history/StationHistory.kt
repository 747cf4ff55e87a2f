/*
 * Keeps a most-recent-first station history, matched by station code, with its own file and a cap
 * of maxSize. It persists the same way as the spot history: a Gson JSON string wrapped in Java
 * object serialization inside an app-private file. addEntry and replaceEntries first change the
 * in-memory list and then call save, which trims to maxSize and writes, or deletes the file when
 * the list is empty.
 */
package app.history

import android.content.Context
import app.ui2.AppUiUtils
import com.altezo.android.model.StationDTO
import com.google.gson.Gson
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

open class StationHistory(
    val context: Context,
) {
    var maxSize: Int = 20
    var fileName: String = "station_history_ver4.dat"
    var entries: ArrayList<StationDTO> = ArrayList()
    val list get() = entries

    fun addEntry(stationDTO: StationDTO) {
        stationDTO.payload = 5
        val it = entries.iterator()
        var pos = 0
        while (it.hasNext()) {
            val h = it.next()
            // An entry with an empty code never matches, so a station without a code is added
            // again instead of moved to the front. The loop breaks right after removal, before the
            // iterator advances.
            if (h.code.isNotEmpty() && h.code == stationDTO.code) {
                entries.removeAt(pos)
                break
            }
            pos++
        }
        entries.add(0, stationDTO)
        if (entries.size > maxSize) {
            entries.removeAt(maxSize)
        }
        save()
    }

    fun load() {
        entries.clear()
        var content: String? = null
        try {
            val f: File? = context.getFileStreamPath(fileName)
            if (f != null && f.exists()) {
                context.openFileInput(fileName).use { fis ->
                    ObjectInputStream(fis).use { inStream ->
                        val stored = inStream.readObject()
                        if (stored is String) {
                            content = stored
                        }
                    }
                }
                val listType = StationHistoryListType().getType()
                entries = Gson().fromJson<ArrayList<StationDTO>>(content, listType)
            } else if (entries.isNotEmpty()) {
                save()
            }
        } catch (e: Exception) {
            // If reading or parsing throws, entries stays cleared and the file is removed.
            AppUiUtils.logError("Exception " + e)
            val f: File? = context.getFileStreamPath(fileName)
            if (f != null && f.exists()) {
                f.delete()
            }
        }
    }

    fun save() {
        if (entries.isNotEmpty()) {
            while (entries.size > maxSize) {
                entries.removeAt(maxSize)
            }
            var outStream: ObjectOutputStream? = null
            try {
                val fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                outStream = ObjectOutputStream(fos)
                val serializedText = Gson().toJson(entries)
                outStream.writeObject(serializedText)
                fos.close()
            } catch (e: Exception) {
                AppUiUtils.logError("Exception " + e.message)
            } finally {
                if (outStream != null) {
                    outStream.close()
                }
            }
        } else {
            val f: File? = context.getFileStreamPath(fileName)
            if (f != null && f.exists()) {
                f.delete()
            }
        }
    }

    /**
     * The existing list is refilled rather than replaced, so references taken from list see the
     * new contents, and save then trims to maxSize.
     */
    fun replaceEntries(data: List<StationDTO>) {
        entries.clear()
        entries.addAll(data)
        save()
    }
}
