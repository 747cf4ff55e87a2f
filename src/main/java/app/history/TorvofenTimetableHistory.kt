/*
 * Keeps up to 10 saved timetable entries, newest first, stored as a Gson JSON string written
 * through Java object serialization into an app-private file. addEntry drops the first entry that
 * isSameEntry matches, inserts the new one at the front and saves. Unlike the station histories,
 * save writes even an empty list and never deletes the file. load returns early with an empty list
 * when no file exists. The members after the companion are aliases over the same entries and
 * methods.
 */
package app.history

import android.content.Context
import app.ui2.AppUiUtils
import com.altezo.android.model.TorvofenTimetableDataSave
import com.google.gson.Gson
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Type

open class TorvofenTimetableHistory
    (val context: Context) {
    var maxSize: Int = 10
    var fileName: String = "torvofen_timetable_history_ver4.dat"
    var entries: ArrayList<TorvofenTimetableDataSave> = ArrayList<TorvofenTimetableDataSave>()
    fun addEntry(data: TorvofenTimetableDataSave) {
        val it = entries.iterator()
        var index = 0
        while (it.hasNext()) {
            val d = it.next()
            if (isSameEntry(
                    d,
                    data
                )
            ) {
                // Removal by index followed by break keeps the iterator from being used after the
                // change. With 10 stored and a new distinct entry, index 10, the oldest, is
                // dropped.
                entries.removeAt(index)
                break
            }
            index++
        }
        entries.add(0, data)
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
            if ((f == null) || !f.exists()) {
                return
            }
            val fis = context.openFileInput(fileName)
            val stored = fis.use { ObjectInputStream(it).use { inStream -> inStream.readObject() } }
            if (stored is String) {
                content = stored
            }
            val listType: Type =
                TorvofenTimetableListType().getType()
            entries = Gson().fromJson<ArrayList<TorvofenTimetableDataSave>>(
                content,
                listType
            )
        } catch (e: Exception) {
            AppUiUtils.logError("Exception " + e)
            // A read or parse failure leaves entries empty and deletes the file, so later loads do
            // not fail on it again.
            val f: File? = context.getFileStreamPath(fileName)
            if ((f != null) && f.exists()) {
                f.delete()
            }
        }
    }

    fun save() {
        while (entries.size > maxSize) {
            entries.removeAt(maxSize)
        }
        var outStream: ObjectOutputStream? = null
        try {
            val fos = context.openFileOutput(
                fileName,
                Context.MODE_PRIVATE
            )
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
    }

    companion object {
        @JvmStatic
        fun isSameEntry(data1: TorvofenTimetableDataSave, data2: TorvofenTimetableDataSave): Boolean {
            // Two entries match only when the route, departure, arrival and train values are all
            // equal under ==, which calls equals.
            return ((data1.route.value == data2.route.value) &&
                    (data1.departure.value == data2.departure.value) &&
                    (data1.arrival.value == data2.arrival.value) &&
                    (data1.train.value == data2.train.value))
        }
    }

    // The history under the names that the Torvofen view models use.
    val dataList: ArrayList<TorvofenTimetableDataSave> get() = entries
    val bookmarks: ArrayList<TorvofenTimetableDataSave> get() = entries

    fun loadData() = load()

    fun add(data: TorvofenTimetableDataSave) = addEntry(data)

    // This renamed JVM name is needed because the companion's @JvmStatic isSameEntry already puts
    // a static method with the same signature on the class. Kotlin callers still write
    // isSameEntry.
    @JvmName("isSameEntryOf")
    fun isSameEntry(data1: TorvofenTimetableDataSave, data2: TorvofenTimetableDataSave): Boolean =
        Companion.isSameEntry(data1, data2)
}
