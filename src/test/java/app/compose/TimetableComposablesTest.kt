package app.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import app.api.ApiWithCtrlHolder
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.ResourceStrings
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import app.navigation.testNavController
import com.altezo.android.model.TimeDTO
import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The one-train timetable (route singleTrainScheduleRoute): the tapped cell's train is loaded (FC=315) and its stops shown. */
@RunWith(RobolectricTestRunner::class)
class TimetableComposablesTest : StandInServerTest() {
    @Test
    fun theTappedTrainsStopsAreShown() {
        val model = TimetableViewModel(
            ApiWithCtrlHolder(apiStores(), session), session, TrainHistoryStore(context), BusHistoryStore(context),
            TrainBookmarkManager(context), BusBookmarkManager(context), ResourceStrings(context), TransitSettingsManager(context, session)
        )
        val cell = Gson().toJson(TimetableListCellDetailDTO(time = TimeDTO(hour = "05", min = "03"), weekPattern = "平日"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TimetableComposablesKt.TimetableScreen(testNavController("Timetable"), "22741", "2", cell, model) }
        val host = ComposeHost.of(activity)!!
        val names = server.stations.map { it.name }
        waitFor { host.texts().containsAll(names) }
        assertTrue(host.texts().toString(), host.texts().containsAll(names))
        assertTrue(host.texts().contains(context.getString(com.altezo.android.R.string.ua2205_screen_title_train_function_timetable)))
    }
}
