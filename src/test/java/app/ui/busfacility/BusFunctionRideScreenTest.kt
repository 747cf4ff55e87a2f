package app.ui.busfacility

import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bus line's "how to ride" screen as the root graph's route calls it: the line's facilities (FC=600) are loaded and shown. */
@RunWith(RobolectricTestRunner::class)
class BusFunctionRideScreenTest : StandInServerTest() {
    @Test
    fun showsTheLineItsCompanyAndHowItIsPaid() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val nav = testNavController("BusFunctionRide")
        activity.setContent { BusFunctionRideScreen(nav, "7", null, currentComposer, 0) }
        val host = ComposeHost.of(activity)!!
        // The line's name comes from the loaded data, so waiting on it keeps the checks below from
        // reading the screen too early.
        waitFor { host.texts().contains("7系統") }
        val texts = host.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("7系統", "スタンドインバス", activity.getString(R.string.ua2501_screen_title_bus_function_ride))))
        assertTrue(texts.contains(activity.getString(R.string.pay_upon_boarding)))
    }
}
