package app.transit.result

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.compose.theme.TransitResultUtils
import app.history.CommonUtils
import app.screens.NavigationAction
import app.traffic.DetourSelectionHandler
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TrafficViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The result page's effect (DisposableEffectLambda): a train picked for a reroute (re_route_data, NavigationAction mode 0)
 * or a detour line (DETOUR_CALLBACk, DetourSelectionHandler) handed back by the screen above searches the route again.
 */
@RunWith(RobolectricTestRunner::class)
class ResultHandBackTest : StandInServerTest() {
    /**
     * The same string is registered as a composable below, so currentDestination.route can be
     * compared with it directly.
     */
    private val prevNext =
        "TransitResultPrevNextRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&typeSearch={typeSearch}&isFromTop={isFromTop}&dateSearch={dateSearch}&isFromSelectRoute={isFromSelectRoute}"

    /** The screen above opens; the page below it stops once the move has ended, as it does before a user picks there. */
    private fun navigateAbove(nav: NavHostController) {
        nav.navigate("Above")
        waitFor { nav.previousBackStackEntry?.lifecycle?.currentState == Lifecycle.State.CREATED }
    }

    @Test
    fun aTrainOrADetourLineHandedBackSearchesTheRouteAgain() {
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        val module = ComponentModule(graph, ModuleParams(graph))
        val viewModel = module.transitResultViewModelProvider.get() as TransitResultViewModel
        val code = { name: String -> server.stations.first { it.name == name }.code }
        // A route with no cells; only its train key and transit date are set.
        val route = EKNorikaeRouteModel(ArrayList(), null).apply { setPreviousnextTrainKey("k1"); setTransitDate("20261215") }
        // a search's parameters as the program sends them (its key included)
        val params = CommonUtils.buildAnalyticsBundle(session).apply {
            // Overlays the search fields on the analytics bundle: FC, from and to codes, TM as
            // HHmm (0700) and SR. The assertions later read TM and BL back from the saved result
            // to see what the new search changed.
            mapOf("FC" to "100", "SF" to code("品川"), "ST" to code("渋谷"), "TM" to "0700", "SR" to "0").forEach { (k, v) -> putString(k, v) }
        }
        viewModel.mEKNorikaeModel.value = EKNorikaeModel(arrayListOf(route)).apply { setTransitParam(params) }
        // updatePage runs after the model is set, so the page state is built from this route
        // before the activity composes it.
        viewModel.updatePage()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        // setContent replaces the activity's content with a minimal NavHost that holds only the
        // result page and its two neighbours.
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "TransitResultRoute") {
                composable("TransitResultRoute") {
                    TransitResultContent(
                        Modifier, nav, nav, 0, true, false, false, true, 0, 0L, viewModel,
                        module.facilityNearPageViewModelProvider.get() as FacilityNearPageViewModel,
                        module.sharedViewModelProvider.get() as SharedViewModel, Modifier,
                        module.cacheApiViewModelProvider.get() as CacheApiViewModel
                    )
                }
                // Empty destination, navigated onto so the page has a screen above it; the
                // prev/next route below is registered only so the reroute can navigate there.
                composable("Above") {}
                composable(prevNext) {}
            }
        }
        // The slot 1 file shows that the search finished, and the destination shows that the page
        // moved on; both hand-backs reuse this wait.
        val rerouted = { waitFor { TransitResultUtils.hasSavedResult(1, context) && nav.currentDestination?.route == prevNext } }
        waitFor { nav.currentDestination?.route == "TransitResultRoute" }

        // a train of the timetable: the search leaves at its time
        navigateAbove(nav)
        // Mode 0 with a station code and the time "08:15". The search is expected to leave at that
        // time, saved without the colon as "0815".
        NavigationAction(nav, mutableStateOf<Any?>(code("東京")), mutableStateOf<Any?>("08:15"), 0).invoke()
        rerouted()
        assertEquals(prevNext, nav.currentDestination?.route)
        assertEquals("0815", TransitResultUtils.loadSavedResult(1, context)!!.getTransitParam().getString("TM"))

        // a line's detour: the search avoids the line
        nav.popBackStack()
        // Deleting slot 1 makes rerouted() wait for the second search instead of passing at once
        // on the first search's file.
        context.getFileStreamPath(TransitResultUtils.resumeFileName(1)).delete()
        navigateAbove(nav)
        val traffic = module.trafficViewModelProvider.get() as TrafficViewModel
        // The line code string handed back is expected unchanged in the saved search's BL
        // parameter.
        DetourSelectionHandler(mutableStateOf("00000000000200"), traffic, true, nav, null).handle()
        rerouted()
        assertEquals("00000000000200", TransitResultUtils.loadSavedResult(1, context)!!.getTransitParam().getString("BL"))
    }
}
