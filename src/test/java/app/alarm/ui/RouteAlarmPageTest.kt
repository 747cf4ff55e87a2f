package app.alarm.ui

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.compose.rememberNavController
import app.screens.BriraRelMyLocationScreen
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.model.ArrivalTime
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.Date
import com.altezo.android.model.DepartureTime
import com.altezo.android.model.MyPlaceDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.Time
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.StandInServerTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A route page of the last-train alarm screen (NorikaeRoutePageContent): a tapped alarm time reports its position; a walkable route's times stay read-only. */
@RunWith(RobolectricTestRunner::class)
class RouteAlarmPageTest : StandInServerTest() {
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

    /**
     * The screen on the started program (BriraRelMyLocationScreen, the root route that the transit form's go-home alarm
     * step opens: GoHomeFromStartTest): the routes from the current location to the saved home,
     * searched on the stand-in server, show in the route tabs, each page NorikaeRoutePageContent
     * (the route's card: its times, nearest station and line, and its alarm times).
     */
    @Test
    @Config(qualifiers = "w400dp-h1000dp") // the route page's alarm times below its card
    fun theScreenShowsTheRoutesHomeInItsTabs() {
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6985; longitude = 139.7730; time = 1L } // by 秋葉原
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(here)
        session.setMyPlace(MyPlaceDTO().apply { home = StationDTO(code = "22828", name = "東京") })
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        activity.setContent { BriraRelMyLocationScreen(rememberNavController()) }
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains(context.getString(R.string.label_nearest_station)) }
        idle()
        host().savePng(java.io.File("target/last-train-alarm-routes.png"))
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf(context.getString(R.string.label_nearest_station), "秋葉原", minutes(60), minutes(5))))
        // the banner names its two days: the day before the routes' date and that date
        val day = host().texts().firstNotNullOf { Regex("\\d+年\\d+月(\\d+)日").find(it) }.groupValues[1].toInt()
        val before = java.util.Calendar.getInstance().apply { set(java.util.Calendar.DAY_OF_MONTH, day - 1) }.get(java.util.Calendar.DAY_OF_MONTH)
        assertTrue(host().texts().toString(), host().texts().contains(context.getString(R.string.msg_overtime_all_route, before, day)))
    }
}
