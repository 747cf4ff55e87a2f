package app.selectstation

import android.os.Looper
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModelProvider
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.google.gson.Gson
import com.altezo.android.model.EKStationDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.SelectStationViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A row of the nearby stations: it shows the station, and a tap hands it back to the asking field. */
@RunWith(RobolectricTestRunner::class)
class StationListItemContentTest {
    @Test
    fun tappedNearbyStationGoesBackToTheAskingField() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val model = ViewModelProvider.create(activity)[SelectStationViewModel::class]
        val nav = testNavController("TabTransitRoute", "SelectStationScreen")
        nav.navigate("SelectStationScreen")
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val keyboard = object : SoftwareKeyboardController {
            override fun show() {}
            override fun hide() {}
        }
        val near = mutableStateOf(listOf(Gson().fromJson("""{"A":{"code":"22671"},"stationName":"新宿","distance":"350"}""", EKStationDTO::class.java)))
        val row = StationListItemContent(near, 1, 0, model, nav, focus, keyboard, 0)
        activity.setContent { LazyColumn { item { row(this, 0, currentComposer, 0) } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(ComposeHost.of(activity)!!.click("新宿"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("TabTransitRoute", nav.currentDestination?.route)
        val handed = nav.currentBackStackEntry!!.savedStateHandle.get<StationDTO>("stationSelect")!!
        assertEquals(listOf("22671", 1), listOf(handed.code, handed.payload))
    }
}
