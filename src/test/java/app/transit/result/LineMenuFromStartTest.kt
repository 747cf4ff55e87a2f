package app.transit.result

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The line menu of a searched route's line (ActionMenu): its hotel, report, map, timetable and reroute tiles, reached as the program routes to them. */
@RunWith(RobolectricTestRunner::class)
class LineMenuFromStartTest : StandInServerTest() {

    @Test
    fun aLinesMenuOpensHotelsNearItsStationTheReportTheStationMapItsTimetableAndAReroute() {
        // as a returning user: the first start's welcome guide would take the back press below (a dialog on top)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = openFirstRoute(activity)
        val tile = { label: Int, shown: (List<String>) -> Boolean ->
            // the line's cell (its name over its kind and direction), once the result is back and takes taps
            waitFor { host().texts().firstOrNull { it.startsWith("スタンドイン線\n") }?.let { host().click(it) } == true }
            val boarding = activity.getString(R.string.menu_action_boarding_position)
            waitFor { host().texts().contains(boarding) }
            assertTrue(host().click(activity.getString(label)))
            waitFor { shown(host().texts()) }
            assertTrue(host().texts().toString(), shown(host().texts()))
        }

        // hotels: the travel listing around the boarding station (品川) opens as a link
        tile(R.string.menu_action_hotel) { shadowOf(activity).peekNextStartedActivity() != null }
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString, link.dataString!!.contains("rakuten-travel/list?f_latitude="))

        // the map: the boarding station's surroundings
        tile(R.string.menu_action_map) { it.contains(activity.getString(R.string.ua1508_screen_title_transit_function_stationinfo)) }
        activity.onBackPressed()

        // the timetable: the timetable tab opens with the boarding station in its train search
        val hint = activity.getString(R.string.timetable_input_hint_search)
        tile(R.string.menu_action_timetable) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); "品川" in it && hint !in it && "電車" in it }

        // the reroute (back on the transit tab's result): the boarding station's reroute sheet, whose search at the
        // current time saves the new result (the second one, which the result page it opens loads)
        assertTrue(host().click(activity.getString(R.string.nav_tab_transit)))
        val second = context.getFileStreamPath(app.compose.theme.TransitResultUtils.resumeFileName(1))
        assertFalse(second.exists())
        tile(R.string.ua1510_screen_title_transit_function_reroute) { it.contains(activity.getString(R.string.description_reroute, "品川", "品川")) }
        assertTrue(host().click(activity.getString(R.string.btn_confirm_reroute)))
        waitFor { second.exists() && activity.getString(R.string.btn_confirm_reroute) !in host().texts() }
        assertTrue(second.exists())

        // the report: the route's train stations to report on; a station's direction (its line named by the server,
        // FC=9024) opens the report, sent as the line's congestion (FC=1103)
        tile(R.string.menu_action_report) { it.contains(activity.getString(R.string.post_congestion_and_operation_status_report)) }
        waitFor { host().texts().let { it.count { t -> t == "品川" } == 1 && "渋谷" in it } } // the result gone
        assertTrue(host().texts().toString(), host().click("品川"))
        waitFor { host().texts().contains("東京方面") }
        assertTrue(host().click("東京方面"))
        val post = activity.getString(R.string.report_about_it)
        waitFor { host().texts().contains("スタンドイン線 東京方面 品川") }
        assertTrue(host().texts().toString(), host().click(post))
        waitFor { server.reports.isNotEmpty() }
        assertTrue(server.reports.toString(), server.reports.single().message.startsWith("スタンドイン線 東京方面 品川"))
    }

    /** A limited express's seat charge (the line cell's charge button) opens the line's charges; the one picked there (LambdaDispatcher 21) becomes the line's and its charge the route's fare's. */
    @Test
    fun aSeatChargePickedFromTheChargesListSetsTheFare() {
        server.seatCharges += listOf("指定席" to 100, "グリーン車" to 250)
        session.setShowWelcome() // the welcome guide shown before, so that it does not cover the charges
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = openFirstRoute(activity)
        val button = { host().texts().firstOrNull { it.startsWith("指定席 ") } }
        waitFor { button() != null }
        val reserved = button()!!.removePrefix("指定席 ").removeSuffix("円").toInt()
        val fare = host().texts().let { it[it.indexOf("乗換") - 2] }.toInt()
        assertTrue(host().click(button()!!))
        waitFor { host().texts().contains("グリーン車") }
        repeat(20) { Thread.sleep(30); host().texts() } // the list's fade-in drawn to its end, for the screenshot
        host().savePng(java.io.File("target/charges.png"))
        // the green car costs 2.5 times the reserved seat: picked (twice: the second changes nothing), the list closes, the
        // line's button names it and the route's fare is that of the green car; the reserved seat picked again, the first fare
        for ((seat, total) in listOf("グリーン車" to fare + reserved * 3 / 2, "グリーン車" to fare + reserved * 3 / 2, "指定席" to fare)) {
            assertTrue(host().click(seat))
            waitFor { "グリーン車" !in host().texts() }
            val seatButton = host().texts().firstOrNull { it.startsWith("$seat ") }
            assertTrue(host().texts().toString(), seatButton != null && total.toString() in host().texts())
            assertTrue(host().click(seatButton!!))
            waitFor { host().texts().contains("グリーン車") }
            if (seat == "グリーン車") repeat(20) { Thread.sleep(30); host().texts() }.also { host().savePng(java.io.File("target/charges-picked.png")) }
        }
    }
}
