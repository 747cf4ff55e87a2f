/*
 * Saves the top-screen station map to a private file and restores it, together with the saved
 * transit date settings. The map is stored as Gson JSON wrapped in a single serialized String
 * object, so load and save must keep exactly that format. topStations is the shared state: save
 * replaces it and load refills it.
 */
package app.history

import U.*

import android.content.Context
import app.data.UserSessionStore
import app.ui2.AppUiUtils
import com.altezo.android.model.StationDTO
import com.google.gson.Gson
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class TopStationResumeStore(
    val context: Context,
    val localDataCtrl: UserSessionStore
) {
    /**
     * Load leaves this map untouched when the file is missing or unreadable, or when it holds an
     * empty map.
     */
    var topStations: HashMap<Int, StationDTO> = HashMap()
    /**
     * Null means the preference was never saved, which keeps it distinct from a stored 0.
     */
    var transitDatetime: Long? = null
    var transitDateType = 0

    fun load() {
        var fis: FileInputStream? = null
        try {
            val file = context.getFileStreamPath("transit_top_station_resume_v4.dat")
            if (file.exists()) {
                fis = context.openFileInput("transit_top_station_resume_v4.dat")
                val ois = ObjectInputStream(fis)
                // The file holds a single String object, the JSON that save wrote.
                val dataName = ois.readObject() as? String
                val mapToken = StationMapTypeToken()
                val mapType = mapToken.type

                val data: HashMap<Int, StationDTO> =
                    Gson().fromJson<HashMap<Int, StationDTO>>(dataName, mapType)
                if (data.isNotEmpty()) {
                    topStations = data
                }

                ois.close()
            }
        } catch (e: Exception) {
            AppUiUtils.logError("Exception $e")
        } finally {
            fis?.close()
        }

        val prefs = localDataCtrl.store.getPreferences()
        transitDatetime = if (prefs.contains("setting_transit_datetime")) {
            prefs.getLong("setting_transit_datetime", 0L)
        } else {
            null
        }

        transitDateType = localDataCtrl.store.getInt("setting_transit_date_type", 0)
    }

    /**
     * The in-memory map is updated before the write, so it changes even when the write fails and
     * the failure is only logged.
     */
    fun save(sts: HashMap<Int, StationDTO>) {
        topStations = sts
        var fos: FileOutputStream? = null
        try {
            fos = context.openFileOutput("transit_top_station_resume_v4.dat", Context.MODE_PRIVATE)
            val oos = ObjectOutputStream(fos)
            val data = Gson().toJson(sts)
            oos.writeObject(data)
            oos.close()
        } catch (exc: Exception) {
            AppUiUtils.logError("Exception " + exc.message)
        } finally {
            fos?.close()
        }
    }
}
