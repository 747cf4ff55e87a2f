/*
 * Renders TransitSettingsScreen for the sort detail in a Robolectric activity. It is backed by a
 * TransitSettingsManager and view model over a session on the app's shared preferences. The test
 * then taps an option and reads the stored priority back from the same manager. The main looper is
 * idled after setContent and after the click so that composition and the click's effects have run
 * before the asserts.
 */
package app.compose.theme

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.R
import com.altezo.android.viewmodel.TransitSettingViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The transit-setting detail screen (TransitSettingDetailScreen): the sort group's options; a tap saves the choice. */
@RunWith(RobolectricTestRunner::class)
class AirportFieldTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Robolectric's paused main looper runs queued work only when idled, and 500 ms of simulated
     * time is left for composition and recomposition.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun sortDetailSavesTheTappedOrder() {
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val manager = TransitSettingsManager(context, session)
        val viewModel = TransitSettingViewModel(ResourceStrings(context), manager, session)
        val options = context.resources.getStringArray(R.array.setting_display_order)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AirportField.TransitSettingsScreen(rememberNavController(), viewModel, "sort", 0, null) }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().containsAll(options.toList()))

        assertTrue(host.click(options[2]))
        idle()
        // The saved priority equals the tapped option's index in the display order array.
        assertEquals(2, manager.getDisplayPriority())
    }
}
