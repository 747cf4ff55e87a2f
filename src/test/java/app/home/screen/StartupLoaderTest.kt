package app.home.screen

import android.content.Intent
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The transit tab's form starts from the stations a shortcut hands the main activity (StartupLoader). */
@RunWith(RobolectricTestRunner::class)
class StartupLoaderTest : StandInServerTest() {

    @Test
    fun theTransitFormShowsTheShortcutsStations() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EKMainActivity::class.java)
            .putExtra("STATIONS_STRING", "id=1&stationName=東京;id=2&stationName=品川")
            .putExtra("TRANSITION", 7)
        val activity = Robolectric.buildActivity(EKMainActivity::class.java, intent).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("品川") }
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.toString(), texts.contains("東京") && texts.contains("品川"))
    }
}
