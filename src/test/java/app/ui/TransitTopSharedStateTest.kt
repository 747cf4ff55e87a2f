package app.ui

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import android.os.Looper
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.SearchStationData
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The transit top takes what other screens leave in the shared state: the settings-saved mark, a place, a saved search (a detour line: TrafficDetourFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class TransitTopSharedStateTest : StandInServerTest() {
    private fun transitTop(): EKMainActivity {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        waitFor { ComposeHost.of(activity)!!.texts().contains("経由") }
        return activity
    }

    /**
     * My page's search conditions set to 3 routes: the list shows it on coming back from the detail, and on leaving (the
     * settings marked updated) the form searches for 3.
     */
    @Test
    @Config(qualifiers = "w400dp-h1400dp") // the settings list's 検索件数 row on the screen
    fun searchSettingsSavedOnTheMyPageReachTheFormsSearch() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().click("マイデータ") }
        val row = activity.getString(R.string.label_mypage_option_search_condition_of_transit)
        // each tap, then the screen it opens ([shown]) once the one before ([gone]) has left
        for ((tap, shown, gone) in listOf(Triple(row, "検索件数", row), Triple("検索件数", "3件", "表示順"), Triple("3件", "3件", "表示順"),
                Triple("<", "表示順", "10件"), Triple("<", row, "表示順"))) {
            waitFor { host().texts().contains(tap) }
            assertTrue(tap, host().click(tap))
            waitFor { host().texts().let { shown in it && gone !in it } }
            // the list shows the detail's choice on coming back (the detail's "reloadData", NavActionLambda 2)
            if (gone == "10件") assertTrue(host().texts().toString(), host().texts().let { "3件" in it && "5件" !in it })
        }
        assertTrue(activity.sharedViewModel.isUpdateTransitSettingLocal.value)
        assertTrue(host().click("乗換"))
        waitFor { !activity.sharedViewModel.isUpdateTransitSettingLocal.value }
        pickStations(host, Triple("出発", "しな", "品川"), Triple("到着", "しぶ", "渋谷"))
        assertTrue(host().click(activity.getString(R.string.search)))
        waitFor { host().texts().contains(activity.getString(R.string.route_tab, "3")) }
        assertFalse(host().texts().toString(), host().texts().contains(activity.getString(R.string.route_tab, "4")))
    }

    @Test
    fun aPlaceHandedOverAsArrivalGoesIntoTheForm() {
        val activity = transitTop()
        // as a saved place's 目的地に設定 hands it over (ComposeScreens.navigateStationSelection, field 2)
        activity.sharedViewModel.setStationTransitSelected(StationDTO.createWithBaseInfo("22828", "東京").copy(payload = 2))
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.sharedViewModel.stationTransitSelected.value == null }
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.toString(), texts[texts.indexOf("到着") + 1] == "東京") // the arrival field's station
    }

    @Test
    fun aSavedSearchFillsTheForm() {
        val activity = transitTop()
        // as my data's transit page hands a saved search over (TransitScreen.applyTransitSearch)
        activity.sharedViewModel.setTransitSearch(SearchStationData().apply {
            sfStation = StationDTO.createWithBaseInfo("22828", "東京"); stStation = StationDTO.createWithBaseInfo("22566", "品川")
        })
        waitFor { activity.sharedViewModel.transitSearchSelected.value == null }
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.toString(), texts[texts.indexOf("出発") + 1] == "東京" && texts[texts.indexOf("到着") + 1] == "品川")
    }

    /** A saved search that asks for its summary opens it, with a station name that holds '%' and '#' (a URL's reserved signs). */
    @Test
    fun aSavedSearchWithReservedSignsOpensItsSummary() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = transitTop()
        activity.sharedViewModel.setTransitSearch(SearchStationData().apply {
            sfStation = StationDTO.createWithBaseInfo("22828", "東京 100%#1"); stStation = StationDTO.createWithBaseInfo("22566", "品川")
            flagOpenSummary = true
        })
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ComposeHost.of(activity)!!.texts().contains(activity.getString(R.string.route_tab, "1")) }
        val texts = ComposeHost.of(activity)!!.texts()
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.route_tab, "1")) && texts.contains("東京 100%#1 → 品川"))
    }
}
