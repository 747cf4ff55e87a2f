/*
 * Composes the hotel list from three hand-built HotelDTO values in a bare ComponentActivity and
 * checks the texts it formats from them. These are the heading built from the station name, prices
 * grouped by thousands with a 円〜 suffix (12300 shows as 12,300円〜), and the walk line. Two
 * callbacks record what the list reports: opened collects each tapped hotel's name, and seeMore
 * counts taps on the link.
 */
package app.ui.dialog

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import com.altezo.android.model.HotelDTO
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hotels near an arrival station: heading, each hotel's price and walk, the "see more" link, a tap on a hotel. */
@RunWith(RobolectricTestRunner::class)
class HotelListTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * All hotels share the same rating, plan link and station entry (Ueno, 5), so only name and
     * price differ; the 5 becomes the minutes in Ueno駅から徒歩5分.
     */
    private fun hotel(name: String, price: Int) = HotelDTO(
        name = name,
        ext = HotelDTO.Ext(HotelDTO.Rkt(HotelDTO.HotelRatingInfo(4.5), price, "https://plans.example/list")),
        station = listOf(HotelDTO.Station("Ueno", "5")),
    )

    @Test
    fun threeHotelsShowPricesAndTheLinkAndOpenOnTap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val opened = mutableListOf<String?>()
        var seeMore = 0
        val hotels = listOf(hotel("Hotel A", 12300), hotel("Hotel B", -1), hotel("Hotel C", 8000))
        activity.setContent {
            HotelList(hotels, "Ueno", "00000222", null, { opened += it.name }, { seeMore++ })
        }
        idle()
        val host = ComposeHost.of(activity)!!
        val texts = host.texts()
        assertTrue(texts.contains("到着駅Ueno周辺のホテル"))
        assertTrue(texts.contains("12,300円〜"))
        assertTrue(texts.contains("8,000円〜"))
        // A price of -1 hides the amount: two amounts for three hotels.
        assertEquals(2, texts.count { it.endsWith("円〜") })
        assertTrue(texts.contains("Ueno駅から徒歩5分"))
        // Hotel B, whose price is hidden, still opens on tap, and the callback receives its DTO,
        // whose name is recorded.
        assertTrue(host.click("Hotel B"))
        idle()
        assertEquals(listOf<String?>("Hotel B"), opened)
        assertTrue(host.click("Ueno駅周辺のホテルをもっと見る"))
        idle()
        assertEquals(1, seeMore)
    }
}
