/*
 * Checks TimetableScreenRoute against a view model filled by hand: two stations and one train. The
 * screen sits in a NavHost whose start entry "Result" is empty. The test taps the train, then the
 * search button on the sheet that follows. That pops back to "Result", and the test reads the
 * Bundle handed to that entry's saved-state handle.
 */
package app.screens

import android.os.Bundle
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.model.DATimeDTO
import com.altezo.android.model.StationInfoDTO
import com.altezo.android.model.TimeDTO
import com.altezo.android.model.TimetableKeyDTO
import com.altezo.android.model.TimetableStationInfoDTO
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.model.TimetableTrainStationInfoDTO
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TimetableViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The route's train timetable (TrainTransitTimetableScreen): a tapped train is offered for a search from it and handed back below. */
@RunWith(RobolectricTestRunner::class)
class TimetableScreenRouteTest : StandInServerTest() {
    @Test
    fun aTappedTrainIsHandedBackToTheResultBelow() {
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        val viewModel = ComponentModule(graph, ModuleParams(graph)).timetableViewModelProvider.get() as TimetableViewModel
        // Each stop's time is the given hour and minute "5", so stop("7") reads as 7:05.
        val stop = { hour: String -> TimetableTrainStationInfoDTO(arrivalDepartureTime = arrayListOf(DATimeDTO(time = TimeDTO(hour = hour, min = "5")))) }
        // Two stations, one for each of the train's two stops, in the same order.
        viewModel.timetableStation += listOf("品川", "渋谷").map { TimetableStationInfoDTO(station = StationInfoDTO(stationName = it)) }
        // Only the first stop's time, 7:05, and the key "T1" are expected in the handed Bundle.
        viewModel.timetableTrainData += TimetableTrainDataDTO(kind = "快速", boundFor = "渋谷", timetableKey = TimetableKeyDTO(key = "T1"),
            timetableTrainStationInfo = arrayListOf(stop("7"), stop("8")))
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            // "Result" is left empty: it exists only as the back-stack entry whose saved-state
            // handle receives the train.
            NavHost(nav, "Result") {
                composable("Result") {}
                composable("Timetable") { TimetableScreenRoute(nav, null, viewModel) }
            }
        }
        // navigate throws until the first composition has set the graph, so it is retried inside
        // runCatching until it succeeds.
        waitFor { runCatching { nav.navigate("Timetable") }.isSuccess }
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("快速") }
        assertTrue(host().texts().toString(), host().click("快速"))
        val search = context.getString(R.string.search_label)
        waitFor { host().texts().contains(search) }
        repeat(20) { Thread.sleep(30); host().texts() } // the sheet drawn to the end of its fade-in, for the screenshot
        host().savePng(java.io.File("target/train-transit-timetable.png"))
        assertTrue(host().texts().toString(), host().click(search))
        // The search button pops the timetable, making "Result" current again.
        waitFor { nav.currentDestination?.route == "Result" }
        val handed = nav.currentBackStackEntry?.savedStateHandle?.get<Bundle>("re_route_data")
        // The keys FUNC, SI and TIME_DEPARTURE_REROUTE are expected to carry "SELECT_TRAIN", the
        // train's key and the first stop's time.
        assertEquals(listOf("SELECT_TRAIN", "T1", "7:05"), listOf("FUNC", "SI", "TIME_DEPARTURE_REROUTE").map { handed?.getString(it) })
    }
}
