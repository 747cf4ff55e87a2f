/*
 * Builds a TimetableViewModel by hand, with a session over the app's preferences and the ApiStores
 * from the application's generated graph, and checks two small actions against it and a
 * SharedViewModel. BookmarkDetailNavigation points the shared bottom tab at MyDataNavTab and the
 * My Data route at the bookmark detail screen with a tabIndex. SearchDateTabUpdater writes a
 * picked time into the search date of the tab it was made for.
 */
package timetable.ui

import api.ApiStores
import app.api.ApiWithCtrlHolder
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import app.timetable.SearchDateTabUpdater
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The timetable tab's actions: the full-bookmarks notice opens My Data's bookmark detail, a picked date goes to its tab. */
@RunWith(RobolectricTestRunner::class)
class BookmarkDetailNavigationTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun timetableModel(): TimetableViewModel {
        val session = UserSessionStore(
            PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)
        )
        val api = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores
        return TimetableViewModel(
            ApiWithCtrlHolder(api, session), session, TrainHistoryStore(context), BusHistoryStore(context),
            TrainBookmarkManager(context), BusBookmarkManager(context), ResourceStrings(context), TransitSettingsManager(context, session)
        )
    }

    @Test
    fun theBookmarkLimitNoticeOpensMyDatasBookmarkDetailAndAPickedDateGoesToItsTab() {
        val timetable = timetableModel()
        val shared = SharedViewModel()
        // The trailing () invokes the action as soon as it is built.
        BookmarkDetailNavigation(timetable, shared, 0)()
        assertEquals("MyDataNavTab", shared.bottomTabRoute.value)
        assertEquals("BookmarkDetailScreen?tabIndex=1", shared.tabMyDataRoute.value)
        BookmarkDetailNavigation(timetable, shared, 1)()
        // Index 0 opens tabIndex=1 and index 1 opens tabIndex=0, so the two numberings run
        // opposite ways.
        assertEquals("BookmarkDetailScreen?tabIndex=0", shared.tabMyDataRoute.value)

        SearchDateTabUpdater(timetable, 0).invoke(1_797_000_000_000L)
        SearchDateTabUpdater(timetable, 1).invoke(1_798_000_000_000L)
        // Tab 0 writes searchDateTabTorvofen and tab 1 writes searchDateTabAirPlane; the distinct
        // times show that neither write reaches the other's field.
        assertEquals(1_797_000_000_000L, timetable.searchDateTabTorvofen.longValue)
        assertEquals(1_798_000_000_000L, timetable.searchDateTabAirPlane.longValue)
    }
}
