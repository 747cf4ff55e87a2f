package app.bookmark

import U.*

import android.content.Context
import app.cache.BoundedCache
import app.ui2.AppUiUtils
import com.altezo.android.model.Alarm
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

// Both modes keep the same context; the mode only tells the callers' variants apart.
class AlarmBookmarkManager(val context: Context, @Suppress("UNUSED_PARAMETER") mode: Int) {

    /**
     * Synchronized so two clears on one instance never delete the file at the same time; any
     * failure is logged, never thrown.
     */
    @Synchronized
    fun clear() {
        try {
            context.deleteFile("alarm.txt")
        } catch (e: Exception) {
            AppUiUtils.logError("AlarmBookMarkManager.clear\n$e")
        }
    }

    /**
     * Resolves the name inside the app's private files directory, so a missing file is skipped
     * without error.
     */
    fun deleteStoredFile(filePath: String) {
        val file = context.getFileStreamPath(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /** The route alarms kept in "alarm.txt" (a serialized list), read on first use. */
    var alarmList: ArrayList<Alarm>? = null
        get() {
            if (field == null) field = load()
            return field
        }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun load(): ArrayList<Alarm> = try {
        if (context.getFileStreamPath("alarm.txt").exists()) {
            context.openFileInput("alarm.txt").use { fis -> ObjectInputStream(fis).use { it.readObject() as? ArrayList<Alarm> } } ?: ArrayList()
        } else {
            ArrayList()
        }
    } catch (e: Exception) {
        AppUiUtils.logError("AlarmBookMarkManager.load\n$e")
        ArrayList()
    }

    /** Writes the list; an empty list removes the file. */
    @Synchronized
    fun save() {
        val list = alarmList ?: return
        if (list.isEmpty()) {
            clear()
            return
        }
        try {
            ObjectOutputStream(context.openFileOutput("alarm.txt", Context.MODE_PRIVATE)).use { it.writeObject(list) }
        } catch (e: Exception) {
            AppUiUtils.logError("AlarmBookMarkManager.save\n$e")
        }
    }

    /** The first alarm, in route order, not yet notified whose ring time has not passed at [now]; null when none is left. */
    fun getNextAlarm(now: Long): Alarm? = alarmList?.firstOrNull { !it.notified && it.alarmTime2 >= now }

    /** Records [alarm] as rung, so that getNextAlarm goes on to the one after it. */
    fun markNotified(alarm: Alarm) {
        alarm.notified = true
        save()
    }

    companion object {
        val cache = BoundedCache(9)

        var instance: AlarmBookmarkManager? = null

        @JvmStatic
        fun getInstance(context: Context): AlarmBookmarkManager = synchronized(this) {
            instance ?: AlarmBookmarkManager(context.applicationContext ?: context, 0).also { instance = it }
        }
    }
}
