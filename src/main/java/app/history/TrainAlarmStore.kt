/*
 * Keeps train alarm entries in one app-private file as a gzip-compressed, Java-serialized String
 * that holds their Gson JSON. loadAlarms reverses that chain and rebuilds the route and fare cell
 * subtypes through two RuntimeCellTypeFactory instances. saveAlarms rewrites the whole list at
 * once, and deleteSavedAlarms removes the file. The lookup and remove methods each reload the full
 * list from disk and match entries by id. load, save and delete are synchronized on the instance.
 */
package app.history

import U.*

import android.content.Context
import app.media.AppUtils
import app.ui2.AppUiUtils
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.route.EKCommuterFareCellAdvice
import com.altezo.android.model.route.EKCommuterFareCellFare
import com.altezo.android.model.route.EKCommuterFareCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellLineMessage
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import app.data.RuntimeCellTypeFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class TrainAlarmStore(private val appContext: Context) {
    /**
     * A missing file is a no-op, and any exception is only logged.
     */
    @Synchronized
    fun deleteSavedAlarms() {
        try {
            val alarmFile = appContext.getFileStreamPath(FILE_NAME)
            if (alarmFile != null && alarmFile.exists()) {
                alarmFile.delete()
            }
        } catch (e: Exception) {
            AppUiUtils.log("Exception $e")
        }
    }

    /**
     * Only the first match is removed. The break matters, because continuing to iterate after
     * removing from the ArrayList can throw ConcurrentModificationException. Deleting the file
     * first makes the loadAlarms call inside saveAlarms see zero entries instead of three, so the
     * shorter list is written. If the list becomes empty, saveAlarms deletes the file again.
     */
    fun removeAlarm(id: String) {
        val alarms = loadAlarms()
        for (dto in alarms) {
            if (dto.id == id) {
                alarms.remove(dto)
                deleteSavedAlarms()
                saveAlarms(alarms)
                break
            }
        }
    }

    /**
     * Returns the position in the list as it is loaded at this moment, or null when no id matches.
     */
    fun indexOfAlarm(id: String): Int? {
        val alarms = loadAlarms()
        for (i in alarms.indices) {
            if (alarms[i].id == id) {
                return i
            }
        }
        return null
    }

    /**
     * The returned object comes from a fresh load, so changes to it reach the file only through
     * saveAlarms.
     */
    fun findAlarm(id: String): TabTimeAlarmDTO? {
        for (dto in loadAlarms()) {
            if (dto.id == id) {
                return dto
            }
        }
        return null
    }

    /**
     * The key from AltezoUtils.buildCoordinateKey is compared with each alarm's id, and the method
     * returns true at the first match.
     */
    fun hasAlarm(coordinateFrom: LatLng?, coordinateTo: LatLng?, from: String?, to: String?): Boolean {
        val key = AltezoUtils.buildCoordinateKey(coordinateFrom, coordinateTo, from, to)
        var result = false
        val alarms = loadAlarms()
        if (alarms.isNotEmpty()) {
            for (dto in alarms) {
                if (key == dto.id) {
                    result = true
                    break
                }
            }
        }
        return result
    }

    @Synchronized
    fun loadAlarms(): ArrayList<TabTimeAlarmDTO> {
        var inputStream: FileInputStream? = null
        var objectInputStream: ObjectInputStream? = null
        var json: String? = null
        var result: ArrayList<TabTimeAlarmDTO> = ArrayList()

        try {
            if (appContext.getFileStreamPath(FILE_NAME).exists()) {
                inputStream = appContext.openFileInput(FILE_NAME)
                objectInputStream = ObjectInputStream(GZIPInputStream(inputStream))

                val loaded = objectInputStream.readObject()
                // A stored object that is not a String leaves json null.
                if (loaded is String) {
                    json = loaded
                }

                // Route cell classes are registered against number labels through
                // registerLabeledSubtype. EKNorikaeRouteCellStation is registered under three
                // labels: 1, 2 and 3.
                val stationCellFactory = RuntimeCellTypeFactory(false, 1).apply {
                    registerLabeledSubtype(EKNorikaeRouteCellHeader::class.java, 0)
                    registerLabeledSubtype(EKNorikaeRouteCellStation::class.java, 1)
                    registerLabeledSubtype(EKNorikaeRouteCellStation::class.java, 3)
                    registerLabeledSubtype(EKNorikaeRouteCellStation::class.java, 2)
                    registerLabeledSubtype(EKNorikaeRouteCellRiding::class.java, 5)
                    registerLabeledSubtype(EKNorikaeRouteCellLine::class.java, 4)
                    registerLabeledSubtype(EKNorikaeRouteCellLineMessage::class.java, 7)
                    registerLabeledSubtype(EKNorikaeRouteCellSuggest::class.java, 6)
                }

                // Fare cell classes are registered through registerSubtype under labels 0 to 2.
                val messageCellFactory = RuntimeCellTypeFactory(false, 0).apply {
                    registerSubtype(EKCommuterFareCellHeader::class.java, 0)
                    registerSubtype(EKCommuterFareCellFare::class.java, 1)
                    registerSubtype(EKCommuterFareCellAdvice::class.java, 2)
                }

                // Both factories go into the one Gson that parses the list, while saveAlarms
                // writes with a plain Gson.
                val gson = GsonBuilder()
                    .registerTypeAdapterFactory(stationCellFactory)
                    .registerTypeAdapterFactory(messageCellFactory)
                    .create()

                result = gson.fromJson(json, TabTimeAlarmListTypeToken().type)
                objectInputStream.close()
            }
        } catch (e: IOException) {
            AppUiUtils.log("Exception $e")
        } catch (e: ClassNotFoundException) {
            AppUiUtils.log("Exception $e")
            deleteSavedAlarms()
        } finally {
            inputStream?.close()
        }

        return result
    }

    @Synchronized
    fun saveAlarms(alarms: ArrayList<TabTimeAlarmDTO>) {
        if (alarms.isEmpty()) {
            deleteSavedAlarms()
        } else if (loadAlarms().size != 3) {
            // Nothing is written while three alarms are already stored.
            var outputStream: FileOutputStream? = null
            var objectOutputStream: ObjectOutputStream? = null
            try {
                outputStream = appContext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)
                // This chain must mirror loadAlarms: gzip, then an object stream, then the JSON
                // String.
                objectOutputStream = ObjectOutputStream(GZIPOutputStream(outputStream))
                objectOutputStream.writeObject(Gson().toJson(alarms))
                // Closing the object stream also closes the GZIPOutputStream, which writes the
                // gzip trailer the reader needs.
                objectOutputStream.close()
            } catch (e: IOException) {
                AppUiUtils.log("Exception $e")
            } finally {
                outputStream?.close()
            }
        }
    }

    companion object {
        /**
         * Renaming this leaves alarms saved under the old file name unread.
         */
        private const val FILE_NAME = "alarm_last_train_v4.txt"

        val alarmCache = AppUtils(25)
    }
}
