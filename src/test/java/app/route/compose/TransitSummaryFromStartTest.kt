package app.route.compose

import android.os.Looper
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The route summary of a search made on the transit form (品川 to 渋谷). */
@RunWith(RobolectricTestRunner::class)
class TransitSummaryFromStartTest : StandInServerTest() {

    private fun summary(arrival: Pair<String, String> = "しぶ" to "渋谷", shown: Int = R.string.search): Pair<EKMainActivity, () -> ComposeHost> {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("経由") }
        for ((field, typed, station) in listOf(Triple("出発", "しな", "品川"), Triple("到着", arrival.first, arrival.second))) {
            assertTrue(host().click(field))
            waitFor { host().type(typed) }
            waitFor { host().texts().let { station in it && "経由" !in it } }
            assertTrue(host().click(station))
            waitFor { host().texts().let { station in it && typed !in it } }
        }
        assertTrue(host().click(activity.getString(R.string.search)))
        val text = if (shown == R.string.search) activity.getString(R.string.route_tab, "1") else activity.getString(shown)
        waitFor { host().texts().contains(text) }
        assertTrue(host().texts().toString(), host().texts().contains(text))
        return activity to host
    }

    /** The departure of each route row: the time after the row's number. */
    private fun departures(host: () -> ComposeHost): List<String> {
        val (before, after) = context.getString(R.string.route_tab, "#").split("#")
        val texts = host().texts()
        return texts.indices.filter { texts[it].length > before.length + after.length && texts[it].startsWith(before) && texts[it].endsWith(after) &&
            texts[it].removePrefix(before).removeSuffix(after).toIntOrNull() != null && it + 1 < texts.size }.map { texts[it + 1] }
    }

    /** Each route shows its fare (品川 to 渋谷, one stop: 170円); 1本後に出発 (the header) searches again from the second route's train: the list starts one train later; 1本前に出発 then goes back to the search's own time. */
    @Test
    fun theLaterButtonSearchesAgainFromTheNextTrain() {
        val (activity, host) = summary()
        val texts = host().texts()
        assertTrue(texts.toString(), texts.indices.any { texts[it] == "170" && texts.getOrNull(it + 1) == activity.getString(R.string.text_8_yen) })
        val before = departures(host)
        assertTrue(host().click(activity.getString(R.string.departing_1_train_later)))
        waitFor { departures(host).let { it.isNotEmpty() && it != before } }
        assertEquals(before.drop(1), departures(host).dropLast(1))
        val later = departures(host)
        assertTrue(host().click(activity.getString(R.string.departing_1_train_early)))
        waitFor { departures(host).let { it.isNotEmpty() && it != later } }
        assertEquals(before, departures(host))
    }

    /**
     * Two searches from the form in one run: 池袋 to 東京 with its first route's result opened, left by the back key and
     * the summary's 閉じる; then 新宿 to 渋谷, whose summary stays and whose ルート1 opens its own route, not the first
     * search's result (the form's search clears the saved results, as TransitSummaryLambda does).
     * Each result's header shows its route's distance: the great-circle steps between the stand-in's stations it passes.
     */
    @Test
    @Config(qualifiers = "w320dp-h800dp")
    fun aSecondSearchFromTheFormOpensItsOwnRoute() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        val tab = activity.getString(R.string.route_tab, "1")
        val result = activity.getString(R.string.share_2)
        waitFor { host().texts().contains("経由") }
        for ((from, to, km) in listOf(Triple("いけ" to "池袋", "とうき" to "東京", "25.8km"), Triple("しん" to "新宿", "しぶ" to "渋谷", "3.5km"))) {
            pickStations(host, Triple("出発", from.first, from.second), Triple("到着", to.first, to.second))
            assertTrue(host().click(activity.getString(R.string.search)))
            waitFor { host().texts().contains("${from.second} → ${to.second}") }
            repeat(20) { Thread.sleep(30); host().texts() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(host().texts().toString(), host().texts().containsAll(listOf("${from.second} → ${to.second}", tab)))
            assertTrue(host().click(tab))
            waitFor { host().texts().contains(result) }
            val texts = host().texts()
            assertTrue(texts.toString(), from.second in texts && (from.second == "池袋" || "池袋" !in texts) && km in texts)
            waitFor { host().texts().contains(to.second).also { if (!it) host().scroll("スタンドイン線", 300f) } }
            repeat(20) { Thread.sleep(30); host().texts() }
            host().savePng(java.io.File("target/second-search-${from.second}.png"))
            assertTrue(host().texts().toString(), to.second in host().texts())
            activity.onBackPressed()
            waitFor { host().texts().contains(activity.getString(R.string.close)) }
            assertTrue(host().click(activity.getString(R.string.close)))
            waitFor { host().texts().let { "経由" in it && result !in it } }
        }
    }

    /** With ten results set, the summary lists five routes and もっと見る (TransitSummaryContent), which lists the rest. */
    @Test
    fun moreThanFiveRoutesOpenWithSeeMore() {
        context.getSharedPreferences("general_settings_ver4", 0).edit().putInt("search_number", 10).commit()
        val (activity, host) = summary()
        val more = activity.getString(R.string.label_see_more_content)
        waitFor { host().texts().contains(more).also { if (!it) host().scroll(activity.getString(R.string.route_tab, "1"), 600f) } }
        assertTrue(host().texts().toString(), activity.getString(R.string.route_tab, "6") !in host().texts() && host().click(more))
        // The list may still move as it grows: scroll from the topmost route shown towards ルート6.
        val route = { n: Int -> activity.getString(R.string.route_tab, "$n") }
        var texts = host().texts()
        waitFor { host().texts().also { texts = it }.contains(route(6)).also { if (!it) (1..10).firstOrNull { n -> route(n) in texts }?.let { top -> host().scroll(route(top), if (top > 6) -200f else 200f) } } }
        assertTrue(texts.toString(), route(6) in texts && more !in texts)
    }

    /** A search that the server answers with a failure (the same station twice: status 4) shows the reason on the summary. */
    @Test
    fun aFailedSearchShowsTheServersReason() {
        summary("しな" to "品川", R.string.transit_error_4)
    }

    /**
     * The search conditions under the routes (TransitSummaryContent: 交通手段, ...) open the search
     * settings of this search (TransitSettingScreen, type 1, the search's own conditions).
     */
    @Test
    fun theSearchConditionsOpenTheSearchsSettings() {
        val (activity, host) = summary()
        val transport = activity.getString(R.string.search_route_config_train)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the conditions come 1.5 s after the answer (TabSyncDelayLambda)
        waitFor { host().texts().contains(transport).also { if (!it) host().scroll(activity.getString(R.string.route_tab, "1"), 600f) } }
        host().savePng(java.io.File("target/summary.png"))
        assertTrue(host().texts().toString(), host().click(transport))
        val sort = activity.getString(R.string.ua1301_screen_title_transit_condition_sort)
        for (second in 1..10) {
            if (host().texts().contains(sort)) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the settings list comes after the screen's entry
        }
        assertTrue(host().texts().toString(), host().texts().contains(sort))
    }
}
