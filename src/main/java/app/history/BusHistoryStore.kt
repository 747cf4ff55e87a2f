/*
 * Keeps a bus timetable history of at most maxSize bookmarks in one app-private file, stored as a
 * Java-serialized string that holds the list's Gson JSON. load refills entries from that file and
 * deletes the file when reading or parsing fails. save trims the list and writes it, or deletes
 * the file when the list is empty. replaceAll swaps in a new list and saves it in one step. The
 * companion treats two bookmarks as the same when their station, direction and line codes match.
 */
package app.history

import U.*

import android.content.Context
import com.altezo.android.model.TimetableBookMarkDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

open class BusHistoryStore(protected val context: Context) {
    var entries: ArrayList<TimetableBookMarkDTO> = arrayListOf()
    var maxSize: Int = 10
    var fileName: String = "timetable_bus_history_ver4.txt"

    companion object {
        /** The same station, direction and line: isSameBookmark under the timetable view model's name. */
        fun isSameStation(data1: TimetableBookMarkDTO, data2: TimetableBookMarkDTO): Boolean = isSameBookmark(data1, data2)

        /**
         * Two bookmarks with null line codes and equal station and direction codes count as the
         * same; a null and a non-null line code never match.
         */
        fun isSameBookmark(data1: TimetableBookMarkDTO, data2: TimetableBookMarkDTO): Boolean {
            return data1.stationCode == data2.stationCode &&
                data1.directionCode == data2.directionCode &&
                (data1.lineCode == null && data2.lineCode == null || data1.lineCode == data2.lineCode)
        }
    }

    fun load() {
        entries.clear()
        try {
            val file = context.getFileStreamPath(fileName)
            if (file != null && file.exists()) {
                val fileIn = context.openFileInput(fileName)
                val raw = fileIn.use {
                    val objIn = ObjectInputStream(fileIn)
                    objIn.use { objIn.readObject().toString() }
                }
                val gson = Gson()
                val type = object : TypeToken<ArrayList<TimetableBookMarkDTO>>() {}.type
                // This replaces the list object instead of filling it, so a list reference taken
                // from items before load is no longer the one this store holds.
                entries = gson.fromJson(raw, type)
            } else if (entries.size > 0) {
                save()
            }
        } catch (e: Exception) {
            // Any failure, such as a non-string object or bad JSON, deletes the file so the next
            // load starts from an empty list; entries stays cleared.
            val file = context.getFileStreamPath(fileName)
            if (file != null && file.exists()) {
                file.delete()
            }
        }
    }

    fun save() {
        if (entries.size > 0) {
            // removeAt(maxSize) drops from the tail: with 12 entries and maxSize 10, indices 10
            // and 11 are removed and the first 10 are kept.
            while (entries.size > maxSize) {
                entries.removeAt(maxSize)
            }
            var objOut: ObjectOutputStream? = null
            try {
                objOut = ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))
                // The JSON string is written, not the list itself, so load can read it back with
                // readObject().toString(); write errors are swallowed and the caller is not told.
                objOut.writeObject(Gson().toJson(entries))
            } catch (_: Exception) {
            } finally {
                try {
                    objOut?.close()
                } catch (_: IOException) {
                }
            }
        } else {
            val file = context.getFileStreamPath(fileName)
            if (file != null && file.exists()) {
                file.delete()
            }
        }
    }

    fun replaceAll(list: List<TimetableBookMarkDTO>) {
        entries.clear()
        entries.addAll(list)
        save()
    }

    /** The entries under the name that the timetable view model uses. */
    val items: ArrayList<TimetableBookMarkDTO> get() = entries
}
