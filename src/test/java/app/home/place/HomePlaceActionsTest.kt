/*
 * Runs SavePlaceAction with a fresh HomePlaceViewModel in which no place has been chosen. The
 * action must set the error flag and leave the nav controller on HomeSetting.
 */
package app.home.place

import androidx.compose.runtime.mutableStateOf
import app.navigation.testNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home-place screen: saving without a chosen place only raises the error. */
@RunWith(RobolectricTestRunner::class)
class HomePlaceActionsTest {
    /**
     * A getter, so the application and graph are looked up on each access.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as DependencyGraph

    @Test
    fun savingWithoutAPlaceRaisesTheErrorAndStays() {
        val model = ComponentModule(graph, ModuleParams(graph)).homePlaceViewModelProvider.get() as HomePlaceViewModel
        // A test nav controller that starts on HomeSetting and also knows the completed route, so
        // any navigation there would show in currentDestination.
        val nav = testNavController("HomeSetting", "RegisterPlaceCompletedRoute?place_type={place_type}")
        val error = mutableStateOf(false)

        // The model is new, so no place is chosen when the action runs.
        SavePlaceAction(model, 0, false, nav, SharedViewModel(), error).invoke()

        assertTrue(error.value)
        // Still on the start route: the action did not navigate.
        assertEquals("HomeSetting", nav.currentDestination?.route)
    }
}
