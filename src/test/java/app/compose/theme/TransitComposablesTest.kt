/*
 * Composes showStationList in a Robolectric activity with two stations and a callback that records
 * each tapped station. The main looper is idled so that composition and the click have run before
 * the asserts.
 */
package app.compose.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import com.altezo.android.model.StationDTO
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The station search result list: its count heads the rows, and a tapped row hands its station on. */
@RunWith(RobolectricTestRunner::class)
class TransitComposablesTest {
    @Test
    fun stationListShowsCountAndHandsOnTheTappedStation() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val stations = listOf(StationDTO(code = "22828", name = "東京"), StationDTO(code = "22671", name = "新宿"))
        val picked = mutableListOf<StationDTO>()
        // showStationList takes the composer and an int as explicit arguments, given here as
        // currentComposer and 0.
        activity.setContent { TransitComposables.showStationList(stations, { picked.add(it) }, currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = ComposeHost.of(activity)!!
        // The header reads 駅 2件 for the two stations listed.
        assertTrue(host.texts().containsAll(listOf("駅 2件", "東京", "新宿")))
        assertTrue(host.click("新宿"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Only the tapped row's code reaches the callback, and only once.
        assertEquals(listOf("22671"), picked.map { it.code })
    }
}
