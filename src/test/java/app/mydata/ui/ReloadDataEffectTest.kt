/*
 * Exercises the bookmark detail tab's load-on-open and reload-on-result path. A view model is
 * wired over fresh stores, a train history entry is written to disk first, and a two-destination
 * NavHost shows the detail screen. The test pushes a second destination, writes a new entry behind
 * the model's back, sets reloadData on the detail's entry and pops. The model must then re-read
 * the store, and the flag must be gone once consumed.
 */
package app.mydata.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.compose.theme.BookmarkDetailContent
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.AirplaneBookmarkManager
import app.history.AirplaneHistoryStore
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TorvofenBookmarkManager
import app.history.TorvofenTimetableHistory
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My Data's bookmark detail (route BookmarkDetailScreen) loads its lists when it opens, and once more when a screen over it hands back "reloadData". */
@RunWith(RobolectricTestRunner::class)
class ReloadDataEffectTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theBookmarkDetailLoadsOnOpenAndReloadsOnceWhenAScreenAboveHandsBackReloadData() {
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val model = BookmarkDetailViewModel(
            ResourceStrings(context), session, TrainBookmarkManager(context), TrainHistoryStore(context), BusBookmarkManager(context),
            BusHistoryStore(context), TorvofenBookmarkManager(context), TorvofenTimetableHistory(context), AirplaneBookmarkManager(context),
            AirplaneHistoryStore(context),
        )
        // Saved before the composition starts, so the first load sees exactly one entry.
        TrainHistoryStore(context).apply { entries.add(TimetableBookMarkDTO("東京", "22828", "東京")); save() }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "BookmarkDetailScreen") {
                composable("BookmarkDetailScreen") { BookmarkDetailContent.tabScreen(nav, SharedViewModel(), model, 0, currentComposer, 0) }
                composable("TrainTimetableResultScreen") {}
            }
        }
        // Idling the main looper lets the open-time load finish before its result is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("東京"), model.getTrainHistories().value.map { it.stationName })

        // A timetable opened over the list saves a history entry and hands back "reloadData" before it pops.
        nav.navigate("TrainTimetableResultScreen")
        shadowOf(Looper.getMainLooper()).idle()
        // load() brings in the saved 東京 entry so the save keeps it, and inserting at index 0 puts
        // 品川 first, the order the final assertion expects.
        TrainHistoryStore(context).apply { load(); entries.add(0, TimetableBookMarkDTO("品川", "22854", "品川")); save() }
        // While the timetable is on top, previousBackStackEntry is the detail screen's entry; the
        // flag must be set there, before popping, for the detail screen to see it.
        nav.previousBackStackEntry!!.savedStateHandle["reloadData"] = true
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("品川", "東京"), model.getTrainHistories().value.map { it.stationName })
        // The flag's removal means a later return to this screen finds no stale value.
        assertFalse(nav.currentBackStackEntry!!.savedStateHandle.contains("reloadData"))
    }
}
