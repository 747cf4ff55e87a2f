/*
 * Exercises the airplane bookmark store, the traffic search history and the my-lines store. Each
 * one keeps a list in a named file that a fresh instance reloads. Adding an existing entry moves
 * it to the front, so there is one entry a route, newest first. When full, the history drops its
 * oldest entry, while the my-lines store refuses the new one.
 */
package app.history

import android.content.Context
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.CodeDto
import com.altezo.android.model.SelectOptionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Saved searches and bookmarks of My Data: newest first, one entry a route, capped, kept on disk.
@RunWith(RobolectricTestRunner::class)
class HistoryStoresTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A flight between two airports, identified by the airport codes the asserts read back.
     */
    private fun flight(from: String, to: String) = AirplaneTimetableDataSave(
        0L, AirportDTO(CodeDto(from), from), AirportDTO(CodeDto(to), to), SelectOptionData("全て", "0"))

    /**
     * maxCount and fileName are set after construction, so every instance made here reads and
     * writes the same file with a cap of 20.
     */
    private fun airplaneBookmarks() = AirplaneBookmarkManager(context).apply {
        maxCount = 20
        fileName = "airplane_timetable_bookmark_ver4.dat"
    }

    @Test
    fun airplaneBookmarksKeepOneEntryARouteNewestFirstOnDisk() {
        val bookmarks = airplaneBookmarks()
        bookmarks.addToHistory(flight("HND", "CTS"))
        bookmarks.addToHistory(flight("HND", "FUK"))
        // Adding HND-CTS again moves it to the front instead of adding a copy, giving CTS, FUK.
        bookmarks.addToHistory(flight("HND", "CTS"))

        // A new instance with load() shows what is on disk, not what is held in memory.
        val reloaded = airplaneBookmarks().apply { load() }
        assertEquals(listOf("CTS", "FUK"), reloaded.getBookmarks().map { it.arrival.code })
        // The searches' history is another file: bookmarking leaves it empty.
        assertTrue(AirplaneHistoryStore(context).apply { load() }.entries.isEmpty())

        for (i in 0 until 25) bookmarks.addToHistory(flight("HND", "X$i"))
        val capped = airplaneBookmarks().apply { load() }.getBookmarks()
        assertEquals(20, capped.size)
        // With 25 more added, only 20 are kept, and X24, the last added, comes first.
        assertEquals("X24", capped.first().arrival.code)
    }

    @Test
    fun trafficSearchHistoryDropsTheOldestWhileMyLinesRefuseWhenFull() {
        val searches = TrafficHistoryManager(context).apply {
            maxCount = 5
            fileName = "traffic_search_history.dat"
        }
        // Six adds into a cap of 5 all succeed: L1 is dropped, leaving L6, L5, L4, L3, L2.
        for (i in 1..6) assertTrue(searches.addLine("路線$i", "L$i"))
        // L3 already exists, so it moves to the front: L3, L6, L5, L4, L2.
        assertTrue(searches.addLine("路線3", "L3"))
        val kept = searches.loadEntries(searches.fileName)!!.map { it["lineId"] }
        assertEquals(listOf("L3", "L6", "L5", "L4", "L2"), kept)

        val myLines = MyRosenLineHistoryStore(context)
        for (i in 1..10) assertTrue(myLines.addLine("路線$i", "L$i"))
        // The my-lines store stops at 10 and returns false for an eleventh line, leaving the file
        // at 10.
        assertFalse(myLines.addLine("路線11", "L11"))
        assertEquals(10, myLines.loadLines("traffic_myrosen_2.txt")!!.size)
    }
}
