package app.alarm.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.altezo.android.R
import com.altezo.android.model.ArrivalTime
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.Date
import com.altezo.android.model.DepartureTime
import com.altezo.android.model.Time
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A route page of the last-train alarm screen (the first commit's NorikaeRoutePageContent): a tapped alarm time reports its position; a walkable route's times stay read-only. */
@RunWith(RobolectricTestRunner::class)
class RouteAlarmPageTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun minutes(n: Int) = context.getString(R.string.label_number_minutes_ago, n.toString())

    @Test
    fun aTappedAlarmTimeReportsItsPositionUnlessTheRouteCanBeWalked() {
        val header = EKNorikaeRouteCellHeader(
            0, DepartureTime(Date("2026", "12", "14"), Time(hour = "23", min = "40")), ArrivalTime(Date("2026", "12", "15"), Time(hour = "0", min = "10")),
            Time(hour = "0", min = "30"), 310, 304, 304, 310, 310, 304, false, 0, false, 10f
        )
        val route = EKNorikaeRouteModel(arrayListOf(header), null)
        val alarms = listOf(BriraRelDTO(1), BriraRelDTO(3, isSelected = false), BriraRelDTO(5))
        val walkable = mutableStateOf(false)
        val clicked = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            HorizontalPager(rememberPagerState { 1 }) { page ->
                NorikaeRoutePageContent(route, walkable.value, false, null, false, false, alarms) { clicked += it }.invoke(this, page, currentComposer, 0)
            }
        }
        idle()
        val host = ComposeHost.of(activity)!!
        assertTrue(host.texts().contains("23:40"))

        assertTrue(host.click(minutes(3)))
        idle()
        assertEquals(listOf(1), clicked)

        walkable.value = true
        idle()
        assertTrue(host.texts().contains(context.getString(R.string.msg_this_route_can_be_walked_home)))
        host.click(minutes(5))
        idle()
        assertEquals(listOf(1), clicked)
    }
}
