/*
 * Keeps a route search history of EKTransitBookMarkModel entries, newest first and at most maxSize
 * long, stored as a Java-serialized ArrayList in an app-private file. addEntry reads the file on
 * first use, removes a matching entry, puts the new one in front and saves. readFromFile and
 * loadEntries load the list and delete the file when it can't be read. Every file access goes
 * through currentFileName(), which a subclass can override to use another file.
 */
package app.history

import U.*

import android.content.Context
import app.media.AppUtils
import com.altezo.android.model.EKTransitBookMarkModel
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Calendar

open class TransitHistoryStore(protected val context: Context) {
    var entries: ArrayList<EKTransitBookMarkModel> = arrayListOf()
    var maxSize: Int = 10
    /**
     * The base uses fileName; subclasses override this instead, and fileName is never read
     * directly for file access.
     */
    open fun currentFileName(): String = fileName
    protected var fileName: String = "transit_history_ver4.txt"

    companion object {
        val factory: AppUtils = AppUtils(26)

        private val shared = SharedInstance(::TransitHistoryStore)

        /** The one search history that the route search adds to. */
        @JvmStatic
        fun getInstance(context: Context): TransitHistoryStore = shared.get(context)

        /**
         * Two searches match when their dates fall in the same minute of the same day in the
         * default time zone and their unique ids are equal; seconds are ignored, so 10:15:05 and
         * 10:15:59 match but 10:15:59 and 10:16:00 don't.
         */
        fun isSameTransit(data1: EKTransitBookMarkModel, data2: EKTransitBookMarkModel): Boolean {
            val c1 = Calendar.getInstance()
            c1.timeInMillis = data1.searchDate
            val c2 = Calendar.getInstance()
            c2.timeInMillis = data2.searchDate
            return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH) &&
                c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY) &&
                c1.get(Calendar.MINUTE) == c2.get(Calendar.MINUTE) &&
                data1.getUniqueId() == data2.getUniqueId()
        }
    }

    /** Add transit bookmark */
    @Synchronized
    fun addEntry(newTransitBookMarkModel: EKTransitBookMarkModel) {
        if (entries.size == 0) {
            readFromFile()
        }
        val iter = entries.iterator()
        var pos = 0
        while (iter.hasNext()) {
            val data = iter.next()
            // Only the first match is removed, and the loop stops at once, so the iterator is not
            // used again after the list has changed.
            if (isSameTransit(data, newTransitBookMarkModel)) {
                entries.removeAt(pos)
                break
            }
            pos++
        }
        entries.add(0, newTransitBookMarkModel)
        // One removal is enough here because each add grows the list by one; save below trims
        // further if the list was already longer.
        if (entries.size > maxSize) {
            entries.removeAt(maxSize)
        }
        save()
    }

    /** Load from file; on failure the file is deleted and false is returned */
    fun readFromFile(): Boolean {
        try {
            val file = context.getFileStreamPath(currentFileName())
            if (file != null && file.exists()) {
                context.openFileInput(currentFileName()).use { fileIn ->
                    val objIn = ObjectInputStream(fileIn)
                    // Replaces entries with the list from the file; a missing file leaves entries
                    // as it was and still counts as success.
                    entries = objIn.readObject() as ArrayList<EKTransitBookMarkModel>
                }
            }
            return true
        } catch (e: Exception) {
            // Any failure, including a bad cast or class, deletes the file so the next read starts
            // empty.
            val file = context.getFileStreamPath(currentFileName())
            if (file != null && file.exists()) {
                file.delete()
            }
            return false
        }
    }

    /** Load entries list */
    fun loadEntries(): ArrayList<EKTransitBookMarkModel> {
        // Cleared first, so a missing file or a failed read both give an empty list; on success
        // the live entries list itself is returned.
        entries.clear()
        return if (readFromFile()) entries else arrayListOf()
    }

    /** Save to file */
    fun save() {
        while (entries.size > maxSize) {
            entries.removeAt(maxSize)
        }
        var objOut: ObjectOutputStream? = null
        try {
            objOut = ObjectOutputStream(context.openFileOutput(currentFileName(), Context.MODE_PRIVATE))
            // The list itself is serialized, so writing fails unless every model is Serializable;
            // such IOExceptions are swallowed.
            objOut.writeObject(entries)
        } catch (_: IOException) {
        } finally {
            try {
                objOut?.close()
            } catch (_: IOException) {
            }
        }
    }

    /** Replace all entries */
    fun replaceAll(list: List<EKTransitBookMarkModel>) {
        // save trims afterwards, so a list longer than maxSize keeps only its first maxSize items.
        entries.clear()
        for (m in list) entries.add(m)
        save()
    }

    fun add(newTransitBookMarkModel: EKTransitBookMarkModel) = addEntry(newTransitBookMarkModel)
}
