package app.lasttrain.ui2

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.api.TouchAuthFallbackRequester
import app.api.TouchAuthRequester
import app.history.ResourceStrings
import app.history.TorvofenBookmarkManager
import app.history.TorvofenTimetableHistory
import app.navigation.testNavController
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel_Factory
import javax.inject.Provider
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.SharedViewModel
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The limited express result screen's start (SearchDataLoader): the search the search screen handed over is taken once and its timetable loaded. */
@RunWith(RobolectricTestRunner::class)
class SearchDataLoaderTest : StandInServerTest() {
    @Test
    fun handedOverSearchIsTakenOnceAndLoaded() {
        val model = TorvofenTimetableDetailViewModel_Factory(
            Provider { session }, Provider { ResourceStrings(context) }, Provider { TouchAuthFallbackRequester(apiStores()) },
            Provider { TouchAuthRequester(apiStores(), session) }, Provider { TorvofenBookmarkManager(context) },
            Provider { TorvofenTimetableHistory(context) }
        ).get()
        val (from, to) = server.stations[0] to server.stations[3]
        val search = TorvofenTimetableDataSave(
            SelectOptionData("Line", "L1"), SelectOptionData(from.name, from.code, 0), SelectOptionData(to.name, to.code, 3),
            SelectOptionData("all", "-1"), System.currentTimeMillis() + 86_400_000L
        )
        val nav = testNavController("TorvofenSearch", "TorvofenResult")
        nav.navigate("TorvofenResult")
        val handle = nav.previousBackStackEntry!!.savedStateHandle
        handle["TORVOFEN_SEARCH_DATA"] = search
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val shared = ViewModelProvider.create(activity)[SharedViewModel::class]
        activity.setContent { TorvofenTimetableScreensKt.TimetableResultScreen(nav, nav, shared, null, model) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(search, model.dataSave.value)
        assertFalse(handle.contains("TORVOFEN_SEARCH_DATA"))
        waitFor { model.timetableLoaded.value }
        assertTrue(model.trainDataDisplay.value.isNotEmpty())
    }
}
