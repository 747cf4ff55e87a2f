package app.facility

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.StandInServerTest
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hotels near a line's station (showLineHotels): loaded for the station (FC=9005), a tap opens that hotel's plan. */
@RunWith(RobolectricTestRunner::class)
class LineHotelsTest : StandInServerTest() {
    @Test
    fun theStationsHotelsAreShownAndATapOpensItsPlan() {
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        // Builds the page's view model through ComponentModule, so it gets the graph's server
        // client and not a hand-made one.
        val viewModel = ComponentModule(graph, ModuleParams(graph)).facilityNearPageViewModelProvider.get() as FacilityNearPageViewModel
        // Gson fills only the station's A.code and stationName; the hotel labels expected below
        // contain that code, 2800.
        val station = Gson().fromJson("""{"A":{"code":"2800"},"stationName":"Ueno"}""", StationInLine::class.java)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { showLineHotels(station, true, viewModel) }
        val host = ComposeHost.of(activity)!!
        // Hotel 3 showing means the list has loaded, so the tap on Hotel 2 below finds its row.
        waitFor { host.texts().contains("Hotel 3 (2800)") }

        assertTrue(host.click("Hotel 2 (2800)"))
        // The tap starts the activity only after the main looper runs, so 300 ms of looper time is
        // advanced before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val opened = shadowOf(activity).nextStartedActivity
        // For the second hotel of station 2800 the expected number is H2800-2; the trailing &
        // checks that it is a whole query value.
        assertTrue(opened?.dataString, opened!!.dataString!!.contains("f_no=H2800-2&"))
    }
}
