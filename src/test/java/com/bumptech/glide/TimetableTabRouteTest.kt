/*
 * Drives the timetable tab's composable in a plain ComponentActivity with test nav controllers. A
 * search with no station leaves the tab on its own route. A StationDTO written under
 * "stationSelect" into the root entry's saved state handle appears on screen, and a second search
 * navigates to the lines route with its code and the tab's search date. A view model factory hands
 * back instances built beforehand, so the screen and the assertions work on the same
 * TimetableViewModel.
 */
package com.bumptech.glide

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.savedstate.read
import app.api.ApiWithCtrlHolder
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.ResourceStrings
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.getLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.navigation.testNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import kotlin.reflect.KClass
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TimetableViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The timetable tab (TabTimeTableRoute): a search with no station picked stays on the tab; a station picked on the
 * select screen is shown, and its search opens its lines.
 */
@RunWith(RobolectricTestRunner::class)
class TimetableTabRouteTest : StandInServerTest() {
    /**
     * Runs the main-looper tasks due within 500 ms of simulated time, so posted recompositions and
     * navigation settle before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun thePickedStationOpensItsLinesForTheTabsDate() {
        session.setAuthType(2) // a member: no ad banner, whose stand-in needs the program's activity
        val model = TimetableViewModel(
            ApiWithCtrlHolder(apiStores(), session), session, TrainHistoryStore(context), BusHistoryStore(context),
            TrainBookmarkManager(context), BusBookmarkManager(context), ResourceStrings(context), TransitSettingsManager(context, session)
        )
        val root = testNavController("MainTab")
        val lines = "train_lines_directions/{stationName}/{stationCode}/{dateTime}"
        val tabNav = testNavController("TabTimeTableRoute", lines)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // the tab's search clears the facility page's backup timetable (the entry's view model in the program)
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        val page = ComponentModule(graph, ModuleParams(graph)).facilityNearPageViewModelProvider.get() as FacilityNearPageViewModel
        val cache = ComponentModule(graph, ModuleParams(graph)).cacheApiViewModelProvider.get() as CacheApiViewModel
        // the tab's searches take the entry's view models (the timetable one of ScreenLambda 1)
        val models = ViewModelProvider.create(activity, object : ViewModelProvider.Factory {
            // Any class other than TimetableViewModel gets the facility page model; the unchecked
            // cast holds only for the two classes requested below.
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras) =
                (if (modelClass == TimetableViewModel::class) model else page) as T
        })
        // Requesting both now places them in the activity's ViewModelStore before setContent, so
        // later lookups by class return these instances.
        models[FacilityNearPageViewModel::class]
        models[TimetableViewModel::class]
        activity.setContent { c_2.o(root, tabNav, SharedViewModel(), model, cache, currentComposer, 0) }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.click(context.getString(R.string.search)))
        idle()
        // No station is picked yet, so the search must leave the tab where it is.
        assertEquals("TabTimeTableRoute", tabNav.currentBackStackEntry!!.destination.route)

        // what the select screen hands back (field 3)
        root.currentBackStackEntry!!.savedStateHandle.getLiveData<StationDTO>("stationSelect").value =
            StationDTO(code = "2800", name = "Ueno", payload = 3)
        // Lets the LiveData update reach the composition before the texts are read.
        idle()
        // On failure, the message is the list of texts currently on screen.
        assertTrue(host.texts().toString(), host.texts().contains("Ueno"))

        assertTrue(host.click(context.getString(R.string.search)))
        idle()
        assertEquals(lines, tabNav.currentBackStackEntry!!.destination.route)
        val args = tabNav.currentBackStackEntry!!.arguments!!
        assertEquals("2800", args.read { getString("stationCode") })
        // The dateTime argument must equal tab 0's search date as a string, so the navigation
        // carries the tab's date.
        assertEquals(model.getSearchDateByTab(0).toString(), args.read { getString("dateTime") })
    }

    @Test
    fun aStationNameWithASlashOpensItsLines() {
        val lines = "train_lines_directions/{stationName}/{stationCode}/{dateTime}"
        val tabNav = testNavController("TabTimeTableRoute", lines)
        d_2.B(tabNav, StationDTO(code = "2800", name = "Ueno/Okachimachi"), 0L)
        // The name sits in one path segment of the route, so this holds only if the slash does not
        // split it into two segments.
        assertEquals("Ueno/Okachimachi", tabNav.currentBackStackEntry!!.arguments!!.read { getString("stationName") })
    }
}
