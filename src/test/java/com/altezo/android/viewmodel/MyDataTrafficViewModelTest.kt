/*
 * Checks MyDataTrafficViewModel over a store of bookmarked lines and a history of line searches.
 * It checks the loaded lists, that edits made after cloneDataForEdit are undone by
 * resetDataNoChange, and that saveDataAfterChange writes them. A second model built by the
 * generated factory over the same stores shows what was written.
 */
package com.altezo.android.viewmodel

import android.content.Context
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.MyRosenLineHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TrafficHistoryManager
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My data's traffic lines: the saved lines and searches load, and an edit is kept only when saved. */
@RunWith(RobolectricTestRunner::class)
class MyDataTrafficViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val session = UserSessionStore(
        PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)
    )
    // As the graph builds them: the search history holds 5 lines in its own file.
    private val history = TrafficHistoryManager(context).apply {
        maxCount = 5
        fileName = "traffic_search_history.dat"
    }
    private val bookmarks = MyRosenLineHistoryStore(context)

    private fun model() = MyDataTrafficViewModel_Factory(
        Provider { history }, Provider { bookmarks }, Provider { session }, Provider { ResourceStrings(context) }
    ).get()

    @Test
    fun editIsSavedOrDropped() {
        bookmarks.addLine("Yamanote", "L1")
        bookmarks.addLine("Chuo", "L2")
        history.addLine("Keihin-Tohoku", "L3")
        val model = model()
        // Bookmarks come newest first: Chuo, added after Yamanote, is listed first.
        assertEquals(listOf("L2", "L1"), model.bookMarkData.value.map { it["lineId"] })
        assertEquals(listOf("L3"), model.historySearchData.value.map { it["lineId"] })
        assertTrue(model.isHasData.value)

        model.cloneDataForEdit()
        model.removeBookMark(0)
        // Resetting restores the clone, so the removed bookmark is back.
        model.resetDataNoChange()
        assertEquals(2, model.bookMarkData.value.size)

        // Index 0 is now L2, the newest bookmark. The history's only entry goes too, and the save
        // writes both lists.
        model.removeBookMark(0)
        model.removeHistory(0)
        model.saveDataAfterChange()
        // A new model reads the stores again, so it shows only what was saved.
        val reloaded = model()
        assertEquals(listOf("L1"), reloaded.bookMarkData.value.map { it["lineId"] })
        assertTrue(reloaded.historySearchData.value.isEmpty())
    }
}
