package app.transit.result

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The line menu's reroute sheet: its 時間に余裕を持つ choice searches again from the station with the route's key (FT, NM/NT). */
@RunWith(RobolectricTestRunner::class)
class RerouteOptionsFromStartTest : StandInServerTest() {
    @Test
    fun moreTimeAtTheBoardingStationLeavesLater() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = openFirstRoute(activity)
        val departure = { host().texts().first { it.matches(Regex("\\d\\d:\\d\\d")) }.split(":").let { it[0].toInt() * 60 + it[1].toInt() } }
        waitFor { host().texts().firstOrNull { it.startsWith("スタンドイン線\n") }?.let { host().click(it) } == true }
        val before = departure()
        waitFor { host().click(activity.getString(R.string.ua1510_screen_title_transit_function_reroute)) }
        waitFor { host().click(activity.getString(R.string.ddd_more_time)) }
        // the wheel starts on 10分; one row (32dp) down is 20分, which the wheel takes once it stops
        waitFor { host().texts().contains("20分") }
        assertTrue(host().texts().toString(), host().scroll("10分", 32 * activity.resources.displayMetrics.density))
        val settled = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > settled }
        host().savePng(java.io.File("target/reroute-sheet.png"))
        assertTrue(host().click(activity.getString(R.string.btn_confirm_reroute)))
        waitFor { departure() != before }
        // the route leaves 品川 at its departure; the new search leaves there 20 minutes (and the transfer time, none) later or more
        assertTrue("$before -> ${departure()}", (departure() - before + 24 * 60) % (24 * 60) >= 20)
    }
}
