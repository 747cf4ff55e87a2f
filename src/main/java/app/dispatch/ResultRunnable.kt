package app.dispatch

import android.content.Context
import androidx.navigation.NavController
import com.altezo.android.viewmodel.TransitViewModel
import com.google.gson.Gson

/**
 * Runs one small task posted by its caller; [kind] selects which, [first] and [second] are its two
 * arguments (as DispatchRunnable does with three).
 */
class ResultRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            // After an alarm's deletions (first = the screen's NavController, second = its context):
            // back to the screen before.
            7 -> (first as NavController).popBackStack()
            // A shortcut's stations have filled the transit form (ClearShortcutFlagAction: first = the tab's
            // NavController, second = the TransitViewModel): the form's search opens its summary, as the search
            // button does; a form without a departure or an arrival starts none.
            22 -> {
                val viewModel = second as TransitViewModel
                if (viewModel.sfStation.value != null && viewModel.stStation.value != null) {
                    val data = viewModel.getSearchStationData().apply { flagOpenSummary = true }
                    (first as NavController).navigate(String.format("TransitSummary?dataSearch=%s", android.net.Uri.encode(Gson().toJson(data))))
                }
            }
            // Saves a timetable's resume data (first = context, second = EKTimeTableResumeModel) as
            // JSON in the file that loadTimeTableResume reads; a write failure drops the file.
            26 -> {
                val context = first as Context
                try {
                    context.openFileOutput(RESUME_FILE, Context.MODE_PRIVATE).bufferedWriter(Charsets.UTF_8).use {
                        it.write(Gson().toJson(second))
                    }
                } catch (e: Exception) {
                    context.deleteFile(RESUME_FILE)
                }
            }
            else -> throw IllegalArgumentException("ResultRunnable kind $kind has no task")
        }
    }

    private companion object {
        const val RESUME_FILE = "tab_time_table_result_resume.dat"
    }
}
