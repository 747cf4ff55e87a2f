package airplane.timetable

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.os.Looper.getMainLooper
import java.time.Duration
import app.history.AirplaneBookmarkManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: the timetable tab's airplane tab shows its form (for an unpaid user the premium prompt stands
 * where the saved searches would be); an airport field opens the choice of the server's airports (FC=701), and the
 * airport picked there comes back into the form; the search lists the day's flights between the two airports, in the
 * result (AirplaneTimetableContent): the hotels near the arrival under them, 逆区間, ルートを保存 for
 * members (others are offered the membership) and a screenshot of the result offered to share.
 */
@RunWith(RobolectricTestRunner::class)
class AirplaneSearchTabTest : StandInServerTest() {
    /** The airplane tab's form, its airports picked, its search: the flights shown. */
    private fun flights(from: String = "羽田", to: String = "福岡", airline: String? = null, first: String = "JAL 107"): () -> ComposeHost {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        assertTrue(host().click("時刻表"))
        waitFor { host().texts().contains("飛行機") }
        assertTrue(host().click("飛行機"))
        val hint = context.getString(R.string.hint_select_one_airport)
        waitFor { host().texts().contains(hint) }
        val form = host().texts()
        assertEquals(form.toString(), 2, form.count { it == hint })
        assertTrue(form.toString(), form.containsAll(listOf("区間", "日付", "検索", context.getString(R.string.title_required_premium_timetable))))

        assertTrue(host().click(hint))
        waitFor { host().texts().containsAll(listOf("空港選択", "羽田", "福岡")) }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("空港選択", "羽田", "福岡")))

        assertTrue(host().click(from))
        waitFor { host().texts().let { "空港選択" !in it && it.count { t -> t == hint } == 1 } }
        assertTrue(host().texts().toString(), host().texts().contains(from))

        // the arrival picked the same way, the search opens the day's flights between the two (AirplaneTimetableDetailRoute, FC=700)
        assertTrue(host().click(hint))
        waitFor { host().texts().contains(to) }
        assertTrue(host().click(to))
        waitFor { host().texts().let { "空港選択" !in it && hint !in it } }
        // the airline picked among the server's airlines (FC=9016)
        if (airline != null) {
            assertTrue(host().click(context.getString(R.string.train_default_value_all)))
            waitFor { airline in host().texts() }
            assertTrue(host().texts().toString(), host().click(airline))
            waitFor { host().texts().let { airline in it && "検索" in it } }
        }
        assertTrue(host().click("検索"))
        waitFor { first in host().texts() }
        assertTrue(host().texts().toString(), host().texts().contains(context.getString(R.string.airplane_result_title)))
        return host
    }

    @Test
    fun theAirplaneTabsAirportFieldsOpenTheServersAirportsAndItsSearchListsTheFlights() {
        val host = flights()
        // under the flights the hotels near the arrival airport
        val hotels = context.getString(R.string.label_hotel_near_arrival_airport, "福岡")
        waitFor { hotels in host().texts() || host().scroll(context.getString(R.string.ticket), 1e6f) && false }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf(hotels, "Hotel 1 (FUK)")))
        // 逆区間 searches the way back
        assertTrue(host().click(context.getString(R.string.airplane_reverse_route)))
        waitFor { "九州／福岡 → 関東／羽田" in host().texts() }
        // a member saves the route
        session.setAuthType(2)
        assertTrue(host().click(context.getString(R.string.bookmark_route)))
        assertEquals("羽田", bookmarks().getHistory().single().arrival?.airportName)
        // a screenshot: the capture layout, then the popup that offers the image
        assertTrue(host().click(context.getString(R.string.screenshot)))
        waitFor { context.getString(R.string.popup_screenshot_content) in host().texts().also { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)) } }
        assertTrue(host().texts().toString(), context.getString(R.string.popup_screenshot_content) in host().texts())
    }

    @Test
    fun anUnpaidUserIsOfferedTheMembershipToSaveTheRoute() {
        val host = flights()
        assertTrue(host().click(context.getString(R.string.bookmark_route)))
        waitFor { context.getString(R.string.label_register_now) in host().texts() }
        assertTrue(host().texts().toString(), context.getString(R.string.label_register_now) in host().texts())
        assertTrue(bookmarks().getHistory().isEmpty())
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp") // the airline row shows on a screen 360dp wide or more
    fun anAirlinePickedListsItsFlightsOnly() {
        val host = flights("伊丹", "新千歳", "全日空", "ANA 207")
        repeat(20) { Thread.sleep(30); host().texts() }
        host().savePng(java.io.File("target/airplane-ana.png"))
        val rows = host().texts().filter { Regex("[A-Za-z]+ .*\\d+").matches(it) }
        assertEquals(rows.toString(), true, rows.containsAll(listOf("ANA 207", "ANA 210")) && rows.all { Regex("ANA \\d+").matches(it) })
    }

    /** The saved routes, as the graph makes the store (ComponentModule.createAirplaneBookmarkStore). */
    private fun bookmarks() = AirplaneBookmarkManager(context).apply { fileName = "airplane_timetable_bookmark_ver4.dat"; load() }
}
