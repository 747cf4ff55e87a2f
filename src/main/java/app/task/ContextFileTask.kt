package app.task

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.OutputStreamWriter

/**
 * Writes [data] as JSON into the app's private file [fileName], replacing what was there; a failed
 * write deletes the file so that no partial JSON is left. kind only tells the call sites apart.
 */
class ContextFileTask(
    private val context: Context,
    private val kind: Int,
    private val fileName: String,
    private val data: Any,
) : Runnable {
    override fun run() {
        try {
            BufferedWriter(OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE), Charsets.UTF_8)).use {
                it.write(Gson().toJson(data))
            }
        } catch (e: Exception) {
            context.getFileStreamPath(fileName).delete()
        }
    }
}
