package app.home.place

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.compose.theme.ComposeScreens
import app.navigation.testNavController
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-place screens: saving without a chosen place only raises the error; a place row shows and taps. */
@RunWith(RobolectricTestRunner::class)
class HomePlaceActionsTest {
    private val graph get() = (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as DependencyGraph

    @Test
    fun savingWithoutAPlaceRaisesTheErrorAndStays() {
        val model = ComponentModule(graph, ModuleParams(graph)).homePlaceViewModelProvider.get() as HomePlaceViewModel
        val nav = testNavController("HomeSetting", "RegisterPlaceCompletedRoute?place_type={place_type}")
        val error = mutableStateOf(false)

        SavePlaceAction(model, 0, false, nav, SharedViewModel(), error).invoke()

        assertTrue(error.value)
        assertEquals("HomeSetting", nav.currentDestination?.route)
    }

    @Test
    fun placeRowShowsItsTextsAndTaps() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var taps = 0
        activity.setContent {
            ClickableItemContent(R.drawable.ic_check, "自宅", "東京駅", true, false, { taps++ }, 0, 0).invoke(currentComposer, 0)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().containsAll(listOf("自宅", "東京駅")))
        assertTrue(host.click("自宅"))
        assertEquals(1, taps)
    }
}
