package app.alarm

import android.os.Looper
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TrainAlarmStore
import app.navigation.testNavController
import com.altezo.android.viewmodel.BriraRelListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The saved last-train alarms take the message and reload flag that the alarm screen over them hands back, once. */
@RunWith(RobolectricTestRunner::class)
class AlarmEventObserverTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aMessageHandedBackIsShownAndBothResultsAreTakenOnce() {
        val session = UserSessionStore(PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context))
        val model = BriraRelListViewModel(session, ResourceStrings(context), TrainAlarmStore(context))
        val nav = testNavController("BriraRelListScreen", "BriraRelTransitLocationScreen")
        runBlocking { observeAlarmEvents(model, nav) }
        assertNull(model.toastMsg.value)

        // What the alarm screen leaves on the list's entry before it pops (handleTransitResult).
        nav.navigate("BriraRelTransitLocationScreen")
        nav.previousBackStackEntry!!.savedStateHandle["callbackShowToast"] = "アラームを設定しました"
        nav.previousBackStackEntry!!.savedStateHandle["reloadData"] = true
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("アラームを設定しました", model.toastMsg.value)
        val handle = nav.currentBackStackEntry!!.savedStateHandle
        assertFalse(handle.contains("callbackShowToast"))
        assertFalse(handle.contains("reloadData"))
    }
}
