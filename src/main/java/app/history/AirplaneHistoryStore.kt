/*
 * Keeps a most-recent-first list of airplane timetable searches, capped at maxSize, and persists
 * it as a Gson JSON string written with Java object serialization. addToHistory replaces any entry
 * for the same route and aircraft, puts the new one first and saves at once. The list stays empty
 * until load reads the file, and a file that fails to read is deleted.
 */
package app.history

import android.content.Context
import app.ui2.AppUiUtils
import com.altezo.android.model.AirplaneTimetableDataSave
import com.google.gson.Gson
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream

open class AirplaneHistoryStore(val context: Context) {
    var maxSize = 10
    var fileName = "airplane_timetable_history_ver4.dat"
    var history = ArrayList<AirplaneTimetableDataSave>()
    val entries get() = history

    companion object {
        @JvmStatic
        fun isSameRoute(
            data1: AirplaneTimetableDataSave,
            data2: AirplaneTimetableDataSave
        ): Boolean {
            // Only departure code, arrival code and aircraft value are compared, so a search that
            // differs in any other field still counts as the same route.
            return data1.departure.code == data2.departure.code &&
                   data1.arrival.code == data2.arrival.code &&
                   data1.airplane.value == data2.airplane.value
        }
    }

    fun addToHistory(data: AirplaneTimetableDataSave) {
        // 既存の同じルート・機種の履歴があれば削除
        val iter = history.iterator()
        var idx = 0
        while (iter.hasNext()) {
            val ld = iter.next()
            if (isSameRoute(ld, data)) {
                // Only the first match is removed, and the loop breaks right away so the iterator
                // is not advanced after the list has changed.
                history.removeAt(idx)
                break
            }
            idx++
        }
        
        history.add(0, data) // 先頭に追加
        
        // Example: 10 stored entries plus a new route give 11, and index 10, the oldest, is
        // dropped.
        if (history.size > maxSize) {
            history.removeAt(maxSize)
        }
        save()
    }

    fun load() {
        history.clear()
        try {
            val file = context.getFileStreamPath(fileName)
            if (file == null || !file.exists()) return

            val key = context.openFileInput(fileName).use { fis ->
                ObjectInputStream(fis).use { ois -> ois.readObject() as? String }
            }

            val listType = AirplaneHistoryTypeToken().type
            // This replaces the list object instead of filling the cleared one.
            history = Gson().fromJson(key, listType)
        } catch (e: Exception) {
            AppUiUtils.logError("Exception $e")
            val file = context.getFileStreamPath(fileName)
            if (file != null && file.exists()) {
                file.delete()
            }
        }
    }

    fun save() {
        // This is a loop, so a lowered maxSize trims several of the oldest entries in one save.
        while (history.size > maxSize) {
            history.removeAt(maxSize)
        }
        
        var stream: OutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            stream = context.openFileOutput(fileName, Context.MODE_PRIVATE)
            oos = ObjectOutputStream(stream)
            oos.writeObject(Gson().toJson(history))
            stream.close()
        } catch (e: Exception) {
            AppUiUtils.logError("Exception ${e.message}")
        } finally {
            oos?.close()
        }
    }

    // The history and its limit in the getter form that the airplane view models call.
    @JvmName("historyList")
    fun getHistory(): ArrayList<AirplaneTimetableDataSave> = history

    @JvmName("maxSizeValue")
    fun getMaxSize(): Int = maxSize
}
