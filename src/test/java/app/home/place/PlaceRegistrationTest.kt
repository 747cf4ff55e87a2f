package app.home.place

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.compose.theme.homePlaceScreen
import app.navigation.testNavController
import app.compose.theme.TransitComposables
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The place registration (RegisterPlaceRoute): its guide and tabs show; the nearby tab asks for the location, whose
 * answer loads the nearby stations and bus stops from the server.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceRegistrationTest : StandInServerTest() {

    /**
     * Builds the model and nav controller, sets the screen as the activity's content, and returns
     * the host once the nearby tab label is shown.
     */
    private fun showRegistration(): ComposeHost {
        val graph = (context as MyApplication).generatedComponent() as DependencyGraph
        val model = ComponentModule(graph, ModuleParams(graph)).homePlaceViewModelProvider.get() as HomePlaceViewModel
        val nav = testNavController("RegisterPlaceRoute", "RegisterPlaceCompletedRoute?place_type={place_type}")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // Calls the screen function directly with place type 0 and false, plus a fresh
            // SharedViewModel and the graph-built model.
            TransitComposables.homePlaceScreen(nav, 0, false, SharedViewModel(), model, currentComposer, 0)
        }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("現在地周辺") }
        return host
    }

    /** Without the location permission the nearby tab asks for it; cancelling closes the question. */
    @Test
    fun withoutThePermissionTheNearbyTabAsksForIt() {
        // Denied before the screen is shown, so the nearby tab finds no permission.
        shadowOf(context as MyApplication).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val host = showRegistration()
        assertTrue(host.click("現在地周辺"))
        val ask = "現在地周辺の駅やバス停を表示するには、位置情報の利用を許可してください。"
        waitFor { host.texts().contains(ask) }
        // The question must show and the nearby stations header must not, since no location is
        // loaded without the permission.
        assertTrue(host.texts().toString(), host.texts().contains(ask) && !host.texts().contains("近くの駅"))
        assertTrue(host.click("キャンセル"))
        // After cancel the question text is gone.
        assertFalse(host.texts().contains(ask))
    }
}
