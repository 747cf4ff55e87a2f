/*
 * Keeps an in-memory list of liked ids and stores it in app-private storage as a gzip-compressed
 * text file with one id per line. The list is the shared state: callers change likes, or
 * likedStatusIds, which is the same object, and then call save or flush to write it.
 */
package app.history

import android.content.Context
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream

class ReportLikeStore(val context: Context) {

    val likes = ArrayList<Long>()
    val fileName = "report_like.dat"

    /** The liked status ids under the name that the traffic view model reads. */
    val likedStatusIds: ArrayList<Long> get() = likes

    /** Writes the liked ids (flush). */
    fun save() = flush()

    fun flush() {
        // A non-empty list overwrites the file, while an empty one deletes the file instead of
        // writing an empty archive.
        if (likes.size > 0) {
            // Removing at index 50 trims the tail one element at a time, so only the first 50 ids
            // survive; for 53 ids, the entries at indexes 50, 51 and 52 are dropped.
            while (likes.size > 50) {
                likes.removeAt(50)
            }
            val sb = StringBuilder()
            for (b in likes) {
                sb.append(b)
                sb.append("\n")
            }
            var writer: BufferedWriter? = null
            // Write failures are swallowed and leave the list as it is. Closing the writer also
            // finishes the gzip stream, which is why the close sits in finally.
            try {
                val fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                val gos = GZIPOutputStream(fos)
                writer = BufferedWriter(OutputStreamWriter(gos))
                writer.write(sb.toString())
            } catch (e: Exception) {
            } finally {
                try {
                    writer?.close()
                } catch (ignore: IOException) {
                }
            }
        } else {
            val file = context.getFileStreamPath(fileName)
            if (null != file && file.exists()) {
                file.delete()
            }
            likes.clear()
        }
    }
}
