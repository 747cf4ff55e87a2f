package app.mapsearch

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: the form's station choice (arrival) lists the stations near the device under 周辺の駅, whose 地図から探す
 * opens the map search (MapSearchStationRoute) with the server's stations near the device; the one picked there and
 * specified comes back through the choice to the form's arrival.
 */
@RunWith(RobolectricTestRunner::class)
class MapSearchFromStartTest : StandInServerTest() {
    @Test
    fun aStationPickedOnTheMapComesBackToTheForm() {
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.7257; longitude = 139.7136; time = 1L } // by 池袋
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("経由") }
        assertTrue(host().click("到着"))
        waitFor { host().scroll("検索履歴", 400f); "地図から探す" in host().texts() } // below the history
        host().savePng(java.io.File("target/station-choice-near.png"))
        waitFor { host().scroll("検索履歴", 1500f); host().click("地図から探す") }
        waitFor { host().texts().let { "この駅を指定する" in it && "池袋" in it && "地図から探す" !in it } }
        // the stations near the device stay, not those near the map's default centre (東京) asked for first
        assertTrue(host().texts().toString(), host().texts().let { it.containsAll(listOf("最寄駅", "池袋")) && "東京" !in it })
        assertTrue(host().click("池袋"))
        host().savePng(java.io.File("target/map-search.png"))
        assertTrue(host().click("この駅を指定する"))
        waitFor { host().texts().let { "経由" in it && "この駅を指定する" !in it && "周辺の駅" !in it } }
        val texts = host().texts()
        assertTrue(texts.toString(), texts[texts.indexOf("到着") + 1] == "池袋")
    }
}
