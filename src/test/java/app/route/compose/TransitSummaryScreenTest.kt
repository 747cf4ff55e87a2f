package app.route.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.savedstate.read
import app.compose.theme.TransitResultUtils
import app.navigation.testNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The summary of a search: the saved search's routes one row each; a row opens that route's result. */
@RunWith(RobolectricTestRunner::class)
class TransitSummaryScreenTest {
    @Test
    fun listsTheSavedRoutesAndOpensTheTappedOne() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        TransitResultUtils.saveResultAsync(2, app, EKNorikaeModel(arrayListOf(EKNorikaeRouteModel(ArrayList(), null), EKNorikaeRouteModel(ArrayList(), null)))).get()
        val graph = app.generatedComponent() as DependencyGraph
        val module = ComponentModule(graph, ModuleParams(graph))
        val result = "TransitResultRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&typeSearch={typeSearch}&isFromTop={isFromTop}&dateSearch={dateSearch}"
        val nav = testNavController("TransitSummary", result)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TransitSummaryScreen(
                nav, nav, null, module.sharedViewModelProvider.get() as SharedViewModel,
                module.transitSummaryViewModelProvider.get() as TransitSummaryViewModel,
                module.cacheApiViewModelProvider.get() as CacheApiViewModel,
                module.facilityNearPageViewModelProvider.get() as FacilityNearPageViewModel
            )
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().containsAll(listOf("Route 1", "Route 2")))

        assertTrue(host.click("Route 2"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(result, nav.currentBackStackEntry!!.destination.route)
        assertEquals("1", nav.currentBackStackEntry!!.arguments!!.read { getString("indexRoute") })
    }
}
