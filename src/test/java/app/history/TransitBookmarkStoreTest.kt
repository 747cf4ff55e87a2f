/*
 * Adds route bookmarks through TransitBookmarkStore and reads them back from
 * transit_bookmark_ver4.txt with new instances. Entries with the same two stations and the same
 * search time replace each other and move to the front. The list is capped at 20. A file that
 * cannot be read is deleted and gives an empty list.
 */
package app.history

import android.content.Context
import android.os.Bundle
import app.media.MediaHelper
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.StationDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Route bookmarks: one entry a route and minute, newest first, at most 20, kept on disk.
@RunWith(RobolectricTestRunner::class)
class TransitBookmarkStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Stations go in under keys 1 and 2, and the search date and time go into the bundle as DT and
     * TM.
     */
    private fun route(from: String, to: String, time: String) = EKTransitBookMarkModel(
        hashMapOf(1 to StationDTO(code = from, name = from), 2 to StationDTO(code = to, name = to)),
        0,
        Bundle().apply { putString("DT", "20261214"); putString("TM", time) },
    )

    @Test
    fun sameRouteAndMinuteReplacedNewestFirstCappedAndReadBack() {
        val store = MediaHelper(26).createTransitBookmarkStore(context)
        store.add(route("22828", "22671", "0900"))
        store.add(route("22828", "22671", "0930"))
        // Re-adding 0900 on the same route replaces the older 0900 entry and puts it first, ahead
        // of 0930.
        store.add(route("22828", "22671", "0900"))
        val read = MediaHelper(26).createTransitBookmarkStore(context).loadEntries()
        // Formats each entry's searchDate as hours and minutes, so 09:00 reads "0900".
        assertEquals(listOf("0900", "0930"), read.map { String.format("%tH%<tM", it.searchDate) })
        assertTrue(context.getFileStreamPath("transit_bookmark_ver4.txt").exists())

        // Minutes 10 to 40 add 31 distinct bookmarks on top of the 2 already there, 33 in all, so
        // the cap of 20 applies.
        for (minute in 10..40) store.add(route("1", "2", "10$minute"))
        assertEquals(20, TransitBookmarkStore(context).loadEntries().size)
    }

    @Test
    fun aBrokenFileIsDeletedAndReadsEmpty() {
        // A file holding a single byte cannot be parsed as bookmarks.
        context.openFileOutput("transit_bookmark_ver4.txt", Context.MODE_PRIVATE).use { it.write(1) }
        assertTrue(TransitBookmarkStore(context).loadEntries().isEmpty())
        assertFalse(context.getFileStreamPath("transit_bookmark_ver4.txt").exists())
    }
}
