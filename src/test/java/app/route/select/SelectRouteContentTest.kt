/*
 * Checks SelectRouteContent against a result saved through TransitResultUtils. Each saved route is
 * listed as one row with its times and duration. Tapping a row navigates to the result route
 * pattern, with the row's index and the select-route flag as arguments. The nav controller knows
 * only the select screen and that result pattern.
 */
package app.route.select

import android.os.Looper
import com.altezo.android.EKMainActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.savedstate.read
import app.compose.theme.TransitResultUtils
import app.navigation.testNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.model.route.ArrivalDepartureInfo
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.SelectRouteViewModel
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The route choice of a search: the saved result's routes one row each; a row opens its result, back clears the save. */
@RunWith(RobolectricTestRunner::class)
class SelectRouteContentTest {
    /**
     * 800 ms of main-looper time lets composition, the saved-result load and navigation settle
     * before the test reads the screen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))

    /**
     * Builds an ArrivalDepartureInfo from JSON through Gson. dep and arr are split at the colon
     * into hour and minute, so "8:20" gives hour "8" and min "20". hour and min fill the route's
     * own time, which the row shows as its duration.
     */
    private fun info(type: String, dep: String, arr: String, hour: String, min: String) = Gson().fromJson(
        """{"A":{"type":"$type"},"previousnextTrainKey":"k","time":{"hour":"$hour","min":"$min"},"arrivalDepartureTime":[
            {"A":{"type":"departure"},"platformNumber":"1","time":{"hour":"${dep.substringBefore(':')}","min":"${dep.substringAfter(':')}"}},
            {"A":{"type":"arrival"},"platformNumber":"2","time":{"hour":"${arr.substringBefore(':')}","min":"${arr.substringAfter(':')}"}}]}""",
        ArrivalDepartureInfo::class.java,
    )

    @Test
    fun listsTheSavedRoutesAndOpensTheTappedOne() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // The first route is shown as "08:05 → 09:00" with 0 h 55 min ("55分"). The second is
        // "08:20 → 09:45" with 1 h 25 min ("1時間25分").
        val saved = EKNorikaeModel(arrivalDepartureInfoList = listOf(info("current", "8:05", "9:00", "0", "55"), info("other", "8:20", "9:45", "1", "25")))
        // get() blocks until the save ends, so the content finds both routes on its first load.
        TransitResultUtils.saveResultAsync(1, app, saved).get()
        val graph = app.generatedComponent() as DependencyGraph
        val vm = ComponentModule(graph, ModuleParams(graph)).selectRouteViewModelProvider.get() as SelectRouteViewModel
        // The pattern must match the one the content navigates to, or the destination check below
        // would fail.
        val result = "TransitResultPrevNextRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&typeSearch={typeSearch}&isFromTop={isFromTop}&dateSearch={dateSearch}&isFromSelectRoute={isFromSelectRoute}"
        val nav = testNavController(SelectRouteRoute, result)
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        activity.setContent { SelectRouteContent(false, true, false, 2, 1700000000000L, nav, vm) }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().containsAll(listOf("08:05 → 09:00", "55分", "08:20 → 09:45", "1時間25分")))

        // The second row gives indexRoute "1", a zero-based index. Arguments arrive as strings, so
        // "1" and "true" are compared as text.
        assertTrue(host.click("08:20 → 09:45"))
        idle()
        val entry = nav.currentBackStackEntry!!
        assertEquals(result, entry.destination.route)
        assertEquals("1", entry.arguments!!.read { getString("indexRoute") })
        assertEquals("true", entry.arguments!!.read { getString("isFromSelectRoute") })
    }
}
