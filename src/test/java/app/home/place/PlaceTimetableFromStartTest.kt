package app.home.place

import android.os.Looper
import androidx.activity.compose.ComposeHost
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.StandInServerTest
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: a registered place's 時刻表を検索 chip opens the timetable tab's search on the place's station. */
@RunWith(RobolectricTestRunner::class)
class PlaceTimetableFromStartTest : StandInServerTest() {
    @Test
    @Config(qualifiers = "w400dp-h1400dp") // the place's chips below its map
    fun aPlacesTimetableChipFillsTheTimetableSearch() {
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        (ComponentModule(graph, ModuleParams(graph)).homePlaceViewModelProvider.get() as HomePlaceViewModel).apply {
            updatePlaceSelected(StationDTO.createWithBaseInfo("22828", "東京")); savePlace(0)
        }
        session.setShowWelcome()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        activity.sharedViewModel.setTabMyDataRoute("RegisterPlaceCompletedRoute?place_type=0") // as the place's registration ends
        assertTrue(host().click("マイデータ"))
        val tick = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the tab's route and the search take it after a delay
        for (step in 1..50) if (host().click("時刻表を検索")) break else tick()
        for (step in 1..50) if (activity.sharedViewModel.stationTimeTableSelected.value == null) break else tick()
        assertNull(activity.sharedViewModel.stationTimeTableSelected.value)
        waitFor { "時刻表を検索" !in host().texts() }
        // the timetable tab's train search (電車) on the place's station
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("電車", "東京")) && "時刻表を検索" !in host().texts())
    }
}
