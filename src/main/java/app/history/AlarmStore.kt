/*
 * Persists the alarm list to one internal file as a Gson JSON string, Java-serialized and
 * GZIP-compressed, with load, save and clearAlarms synchronized on the store instance. Every read
 * goes through load, so hasActiveAlarm, getActiveAlarms and isSameList each read the file afresh.
 * Saving an empty list deletes the files instead of writing one, and a failed read clears them as
 * well.
 */
package app.history

import U.*

import android.content.Context
import app.media.MediaHelper
import app.ui2.AppUiUtils
import com.altezo.android.model.AlarmDTO
import com.google.gson.Gson
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Date
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class AlarmStore(private val context: Context) {

    companion object {
        private const val ALARM_SAVE_FILE = "alarm_v4.txt"
        private const val LAST_TRAIN_ALARM_FILE = "BriraRel_CustomId9999.dat"
        @JvmField
        val cache = MediaHelper(25)

        /** The same lock under the name that the boot receiver reads. */
        val lock: Any get() = cache
    }

    /** The active alarms as a property, the way the boot receiver reads them. */
    val activeAlarms: ArrayList<AlarmDTO>?
        @JvmName("activeAlarms") get() = getActiveAlarms()

    @Synchronized
    fun clearAlarms() {
        try {
            val file = context.getFileStreamPath(ALARM_SAVE_FILE)
            // The last-train file is removed only when the main alarm file existed.
            if (file != null && file.exists()) {
                file.delete()
                // The last-train alarm file is removed as well
                val fd = context.getFileStreamPath(LAST_TRAIN_ALARM_FILE)
                if (fd.exists()) fd.delete()
            }
        } catch (e: Exception) {
            AppUiUtils.logError("Exception $e")
        }
    }

    fun getActiveAlarms(): ArrayList<AlarmDTO>? {
        // The file is read twice: once in hasActiveAlarm to test the last alarm, and again for the
        // returned list. Null means no alarm is active.
        return if (hasActiveAlarm()) load() else null
    }

    fun isSameList(checkList: ArrayList<AlarmDTO>): Boolean {
        val currentList = load()
        // The lists are compared position by position, so the same alarms in another order count
        // as different.
        if (checkList.size != currentList.size) return false

        for (i in checkList.indices) {
            val savedAlarm = currentList[i]
            val inputAlarm = checkList[i]
            try {
                // nextLineName counts as equal when both are null or empty, or when both hold the
                // same text; for example, null and an empty string match.
                if (savedAlarm.stationName != inputAlarm.stationName ||
                    savedAlarm.nextLineName.isNullOrEmpty() != inputAlarm.nextLineName.isNullOrEmpty() ||
                    (!savedAlarm.nextLineName.isNullOrEmpty() && savedAlarm.nextLineName != inputAlarm.nextLineName) ||
                    savedAlarm.departureTime != inputAlarm.departureTime ||
                    savedAlarm.arrivalTime != inputAlarm.arrivalTime
                ) {
                    return false
                }
            } catch (e: Exception) {
                AppUiUtils.logError("Exception $e")
                return false
            }
        }
        return true
    }

    fun hasActiveAlarm(): Boolean {
        val activeAlarms = load()
        if (activeAlarms.isEmpty()) return false
        val lastAlarm = activeAlarms.last()
        // Active until the alarm lead time before the last arrival
        val now = Date().time
        // The times are epoch milliseconds and alarmBeforeTime is in minutes: an arrival at 10:30
        // with a 5-minute lead stays active until 10:25. A null arrivalTime gives a negative
        // bound, so the result is false.
        return now < (lastAlarm.arrivalTime ?: 0L) - (lastAlarm.alarmBeforeTime * 60000L)
    }

    @Synchronized
    fun load(): ArrayList<AlarmDTO> {
        var ois: ObjectInputStream? = null
        var fis: FileInputStream? = null
        var list = ArrayList<AlarmDTO>()

        try {
            if (context.getFileStreamPath(ALARM_SAVE_FILE).exists()) {
                fis = context.openFileInput(ALARM_SAVE_FILE)
                ois = ObjectInputStream(GZIPInputStream(fis))
                val json = ois.readObject() as? String
                val listType = AlarmListTypeToken().type
                list = Gson().fromJson(json, listType)
                ois.close()
            }
        } catch (e: IOException) {
            AppUiUtils.logError("AlarmBookMarkManager.load: $e")
            // A corrupt or unreadable file is deleted, and the empty list is returned.
            clearAlarms()
        } catch (e: ClassNotFoundException) {
            AppUiUtils.logError("AlarmBookMarkManager.load: $e")
            clearAlarms()
        } finally {
            fis?.close()
        }
        return list
    }

    @Synchronized
    fun save(list: List<AlarmDTO>?) {
        // Null leaves the stored alarms as they are, and an empty list deletes both files instead
        // of writing an empty one.
        if (list == null) return
        if (list.isEmpty()) {
            clearAlarms()
            return
        }
        
        for (alarm in list) {
            AppUiUtils.logDebug("Alarm.saveStations: $alarm")
        }
        
        var oos: ObjectOutputStream? = null
        var fos: FileOutputStream? = null
        try {
            fos = context.openFileOutput(ALARM_SAVE_FILE, Context.MODE_PRIVATE)
            oos = ObjectOutputStream(GZIPOutputStream(fos))
            oos.writeObject(Gson().toJson(list))
            // Closing the object stream writes the GZIP trailer, and fos is closed again in
            // finally to cover failures before this point.
            oos.close()
        } catch (e: IOException) {
            AppUiUtils.logError("AlarmBooMarkManager.saveStations: $e")
        } finally {
            fos?.close()
        }
    }
}
