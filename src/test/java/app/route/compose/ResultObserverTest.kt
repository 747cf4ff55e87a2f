/*
 * Checks how ResultObserver handles a transit-setting result. The view model comes from the
 * application's generated dependency graph. A test nav controller's current entry supplies the
 * saved-state handle where the result sits. A shared tab state records which summary tab each
 * result selects. For each value of the result's RP, the test checks the tab index that follows
 * and that the handle no longer holds the result.
 */
package app.route.compose

import androidx.compose.runtime.mutableIntStateOf
import app.navigation.testNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.model.TransitSettingSearchDTO
import com.altezo.android.viewmodel.TransitSummaryViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search summary's transit-setting result: its priority picks the summary tab, and the result is consumed. */
@RunWith(RobolectricTestRunner::class)
class ResultObserverTest {
    @Test
    fun transitSettingResultSelectsItsPriorityTabAndIsConsumed() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        val graph = app.generatedComponent() as DependencyGraph
        // The view model is built through ComponentModule over the application's generated graph.
        val viewModel = ComponentModule(graph, ModuleParams(graph)).transitSummaryViewModelProvider.get() as TransitSummaryViewModel
        val nav = testNavController("TransitSummary")
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        val tab = mutableIntStateOf(0)
        // One tab state is shared by all three runs, so the last run shows that a null value sets
        // the tab back to 0. Only leaving it at 1 from the run before would fail that.
        for ((priority, expected) in listOf("2" to 2, "4" to 1, null to 0)) {
            val result = TransitSettingSearchDTO(true, TransitSettingDTO(RP = priority))
            // The result is stored under its key before onChanged is called, so the following
            // assertNull shows that the observer removed it.
            handle["callbackDataTransitSetting"] = result
            ResultObserver(viewModel, nav, tab).onChanged(result)
            assertEquals(expected, tab.intValue)
            assertNull(handle.get<Any?>("callbackDataTransitSetting"))
        }
    }
}
