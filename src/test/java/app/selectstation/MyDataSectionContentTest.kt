package app.selectstation

import android.os.Looper
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModelProvider
import app.history.NtpTimeCache
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.altezo.android.model.MyPlaceDTO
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

/** The "my data" section of the station selection: its Home button hands the saved home back to the asking field. */
@RunWith(RobolectricTestRunner::class)
class MyDataSectionContentTest {
    @Test
    fun homeButtonHandsTheSavedHomeBack() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        UserSessionStore(PreferenceStore(activity.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(activity))
            .setMyPlace(MyPlaceDTO().apply { home = StationDTO(code = "22828", name = "東京") })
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
        val section = MyDataSectionContent(2, keyboard, model, focus, nav)
        activity.setContent { LazyColumn { item { section(this, currentComposer, 0) } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(ComposeHost.of(activity)!!.click("Home"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("TabTransitRoute", nav.currentDestination?.route)
        val handed = nav.currentBackStackEntry!!.savedStateHandle.get<StationDTO>("stationSelect")!!
        assertEquals(listOf("22828", 2), listOf(handed.code, handed.payload))
    }
}
