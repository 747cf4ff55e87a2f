package app.home.place

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.StandInServerTest
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the start: my page's 自宅 registers the nearest station; the place's 時刻表を検索 chip opens the timetable tab's search on it. */
@RunWith(RobolectricTestRunner::class)
class PlaceTimetableFromStartTest : StandInServerTest() {
    @Test
    @Config(qualifiers = "w400dp-h1400dp") // the place's chips below its map
    fun aPlacesTimetableChipFillsTheTimetableSearch() {
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.681; longitude = 139.767; time = 1L }
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().click("マイデータ") }
        waitFor { host().click("自宅") }
        waitFor { host().click("現在地周辺") }
        waitFor { host().texts().let { "近くの駅" in it && "東京" in it } } // the header comes before the stations
        assertTrue(host().click("東京")) // the nearest station
        assertTrue(host().click("自宅に登録する"))
        val tick = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // the place's page and the search take it after a delay
        for (step in 1..50) if (host().click("時刻表を検索")) break else tick()
        for (step in 1..50) if (activity.sharedViewModel.stationTimeTableSelected.value == null) break else tick()
        assertNull(activity.sharedViewModel.stationTimeTableSelected.value)
        waitFor { "時刻表を検索" !in host().texts() }
        // the timetable tab's train search (電車) on the place's station
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf("電車", "東京")) && "時刻表を検索" !in host().texts())
    }
}
