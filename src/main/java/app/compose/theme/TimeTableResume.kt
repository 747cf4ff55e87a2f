/*
 * Loads the timetable tab's saved resume state by parsing the UTF-8 JSON in the private file
 * tab_time_table_result_resume.dat into EKTimeTableResumeModel with the shared Gson.
 */
package app.compose.theme

import android.content.Context
import app.AdViewRenderer
import app.history.CommonUtils as GsonProvider
import com.altezo.android.model.EKTimeTableResumeModel

fun loadTimeTableResume(context: Context): EKTimeTableResumeModel? {
    return try {
        val file = context.getFileStreamPath("tab_time_table_result_resume.dat")
        if (!file.exists()) return null
        context.openFileInput("tab_time_table_result_resume.dat").bufferedReader(Charsets.UTF_8).use { reader ->
            GsonProvider.createGson().fromJson(reader.readText(), EKTimeTableResumeModel::class.java)
        }
    } catch (e: Exception) {
        // Any failure to open, read or parse the file is logged and yields null, just as a missing
        // file does.
        AdViewRenderer.logError("EKTransitResultResumeManager load error: $e")
        null
    }
}
