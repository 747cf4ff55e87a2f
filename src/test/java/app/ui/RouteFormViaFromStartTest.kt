package app.ui

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The transit form's via stations: 経由 opens the station choice, and the station picked there joins the form's vias. */
@RunWith(RobolectricTestRunner::class)
class RouteFormViaFromStartTest : StandInServerTest() {

    @Test
    fun aPickedViaStationStandsBetweenDepartureAndArrival() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("経由") }
        for ((field, typed, station) in listOf(Triple("出発", "しな", "品川"), Triple("経由", "しん", "新宿"), Triple("到着", "しぶ", "渋谷"))) {
            assertTrue(host().click(field))
            waitFor { host().type(typed) }
            waitFor { host().texts().contains(station) }
            assertTrue(host().click(station))
            waitFor { host().texts().let { station in it && typed !in it } }
        }
        val texts = host().texts()
        assertTrue(texts.toString(), texts.indexOf("品川") < texts.indexOf("新宿") && texts.indexOf("新宿") < texts.indexOf("渋谷"))
    }
}
