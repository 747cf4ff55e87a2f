package app.mydata.ui

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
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
import app.navigation.testNavController
import com.altezo.android.model.TimetableBookMarkDTO
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My Data's bookmark detail loads its lists when it opens, and once more when a screen over it hands back "reloadData". */
@RunWith(RobolectricTestRunner::class)
class ReloadDataEffectTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theListsLoadOnOpenAndReloadOnceWhenAScreenAboveHandsBackReloadData() {
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val model = BookmarkDetailViewModel(
            ResourceStrings(context), session, TrainBookmarkManager(context), TrainHistoryStore(context), BusBookmarkManager(context),
            BusHistoryStore(context), TorvofenBookmarkManager(context), TorvofenTimetableHistory(context), AirplaneBookmarkManager(context),
            AirplaneHistoryStore(context),
        )
        val nav = testNavController("BookmarkDetailScreen", "TrainTimetableResultScreen")
        runBlocking { ReloadDataEffect(mutableStateOf(false), model, nav).invoke(this) }
        assertTrue(model.isEmptyDataAllType().value)

        // A timetable opened over the list saves a history entry and hands back "reloadData" before it pops.
        nav.navigate("TrainTimetableResultScreen")
        TrainHistoryStore(context).apply { entries.add(TimetableBookMarkDTO("東京", "22828", "東京")); save() }
        nav.previousBackStackEntry!!.savedStateHandle["reloadData"] = true
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("東京"), model.getTrainHistories().value.map { it.stationName })
        assertFalse(model.isEmptyDataAllType().value)
        assertFalse(nav.currentBackStackEntry!!.savedStateHandle.contains("reloadData"))
    }
}
