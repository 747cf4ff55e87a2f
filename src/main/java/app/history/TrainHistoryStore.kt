/*
 * Keeps a train timetable history of at most maxSize bookmarks in an app-private file, written as
 * a Java-serialized string that holds the list's Gson JSON and read back through
 * TrainHistoryTypeToken. load refills entries from that file. save trims the list and writes it,
 * or deletes the file when the list is empty. replaceAll sets the list and saves it in one step.
 * The companion decides when two bookmarks stand for the same station, direction and line.
 */
package app.history

import U.*

import android.content.Context
import com.altezo.android.model.TimetableBookMarkDTO
import com.google.gson.Gson
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

open class TrainHistoryStore(protected val context: Context) {
    var entries: ArrayList<TimetableBookMarkDTO> = arrayListOf()
    var maxSize: Int = 10
    var fileName: String = "timetable_train_history_ver4.txt"

    companion object {
        /** The same station, direction and line: isSameBookmark under the timetable view model's name. */
        fun isSameStation(data1: TimetableBookMarkDTO, data2: TimetableBookMarkDTO): Boolean = isSameBookmark(data1, data2)

        /**
         * Line codes match when both are null or when they are equal, so a null line code never
         * matches a set one.
         */
        fun isSameBookmark(data1: TimetableBookMarkDTO, data2: TimetableBookMarkDTO): Boolean {
            return data1.stationCode == data2.stationCode &&
                data1.directionCode == data2.directionCode &&
                (data1.lineCode == null && data2.lineCode == null || data1.lineCode == data2.lineCode)
        }
    }

    /** Load history from file */
    fun load() {
        entries.clear()
        try {
            val file = context.getFileStreamPath(fileName)
            if (file != null && file.exists()) {
                val fileIn = context.openFileInput(fileName)
                // use closes the file even when ObjectInputStream fails on a bad stream header.
                val raw = fileIn.use {
                    val objIn = ObjectInputStream(it)
                    objIn.use { objIn.readObject().toString() }
                }
                val gson = Gson()
                val type = TrainHistoryTypeToken().type
                // Assigning a new list means references taken from items before load keep pointing
                // at the old, cleared list.
                entries = gson.fromJson(raw, type)
            } else if (entries.size > 0) {
                save()
            }
        } catch (e: Exception) {
            // Any failure in reading, casting or parsing deletes the file, leaving entries empty
            // for the next save.
            val file = context.getFileStreamPath(fileName)
            if (file != null && file.exists()) {
                file.delete()
            }
        }
    }

    /** Save history to file */
    fun save() {
        if (entries.size > 0) {
            // Trimming removes from the tail: 11 entries with maxSize 10 lose index 10, and the
            // first ten are kept.
            while (entries.size > maxSize) {
                entries.removeAt(maxSize)
            }
            var objOut: ObjectOutputStream? = null
            try {
                objOut = ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))
                // Storing the JSON string keeps the stored object a String, which load turns back
                // into a list; write failures are ignored.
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

    /** Replace all entries and save them */
    fun replaceAll(list: List<TimetableBookMarkDTO>) {
        entries.clear()
        entries.addAll(list)
        save()
    }

    /** The entries under the name that the timetable view model uses. */
    val items: ArrayList<TimetableBookMarkDTO> get() = entries
}
