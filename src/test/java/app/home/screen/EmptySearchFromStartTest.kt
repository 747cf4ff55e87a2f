/*
 * Drives the whole main activity through ComposeHost, tapping and checking by shown text only, and
 * each step waits for its text first because the screen recomposes after the calls that change it.
 * A departure is picked between the two search taps, so each tap meets a different missing
 * station.
 */
package app.home.screen

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The transit form's 検索 without a departure, then without an arrival: the search doesn't start, and the form says which is missing. */
@RunWith(RobolectricTestRunner::class)
class EmptySearchFromStartTest : StandInServerTest() {
    @Test
    fun aSearchWithoutBothStationsSaysWhichIsMissing() {
        session.setShowWelcome() // started after the welcome guide
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        val search = activity.getString(R.string.search)
        // Waits for the string's text, then reads the texts again so the assertion gets a plain
        // answer.
        val says = { id: Int -> waitFor { host().texts().contains(activity.getString(id)) }; host().texts().contains(activity.getString(id)) }
        waitFor { host().texts().contains("経由") }
        assertTrue(host().click(search))
        assertTrue(says(R.string.transit_error_1))
        assertTrue(host().click(activity.getString(R.string.close)))
        assertTrue(host().click("出発"))
        waitFor { host().type("しな") }
        waitFor { host().texts().contains("品川") }
        assertTrue(host().click("品川"))
        // The picker has closed once the typed しな is gone and 品川 remains on the form.
        waitFor { host().texts().let { "品川" in it && "しな" !in it } }
        assertTrue(host().click(search))
        assertTrue(says(R.string.transit_error_2))
        host().savePng(File("target/screens/empty-search.png"))
        // The form is still shown and there is no first route tab, so no search ran.
        assertTrue(host().texts().toString(), "経由" in host().texts() && activity.getString(R.string.route_tab, "1") !in host().texts())
    }
}
