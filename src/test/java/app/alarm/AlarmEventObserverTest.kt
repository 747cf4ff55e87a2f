/*
 * Hosts the real BriraRelScreen in a NavHost inside a plain ComponentActivity and navigates to an
 * empty second destination. It writes both results on the list's entry as the alarm screen does,
 * then pops back. It checks that the model shows the message and that the entry keeps neither key.
 * The second destination exists only to make the list's entry the previous one while the results
 * are written.
 */
package app.alarm

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TrainAlarmStore
import app.ui2.AppUiUtils
import app.ui2.BriraRelScreen
import com.altezo.android.viewmodel.BriraRelListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The saved last-train alarms (route BriraRelListScreen) take the message and reload flag that the alarm screen over them hands back, once. */
@RunWith(RobolectricTestRunner::class)
class AlarmEventObserverTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aMessageHandedBackIsShownAndBothResultsAreTakenOnce() {
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val model = BriraRelListViewModel(session, ResourceStrings(context), TrainAlarmStore(context))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // lateinit because the controller is created only inside the composition that setContent
        // starts. It is read only after the looper has idled.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, "BriraRelListScreen") {
                composable("BriraRelListScreen") { AppUiUtils.BriraRelScreen(nav, model, currentComposer, 0) }
                composable("BriraRelTransitLocationScreen") {}
            }
        }
        // Idling the main looper runs the first composition and the screen's effects. No toast is
        // set before any result is handed back.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.toastMsg.value)

        // What the alarm screen leaves on the list's entry before it pops (handleTransitResult).
        nav.navigate("BriraRelTransitLocationScreen")
        shadowOf(Looper.getMainLooper()).idle()
        // The results are written on previousBackStackEntry, which is the list's entry while the
        // empty screen is current. After popBackStack, the list reads them from its own handle.
        nav.previousBackStackEntry!!.savedStateHandle["callbackShowToast"] = "アラームを設定しました"
        nav.previousBackStackEntry!!.savedStateHandle["reloadData"] = true
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        // The message string reaches the model's toastMsg unchanged.
        assertEquals("アラームを設定しました", model.toastMsg.value)
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        // Both keys are gone after the screen reads them, so a later return to the list does not
        // find the message or the reload flag again.
        assertFalse(handle.contains("callbackShowToast"))
        assertFalse(handle.contains("reloadData"))
    }
}
