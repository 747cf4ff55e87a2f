package app.selectstation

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

/** From the start: the form's station choice lists the stations near the location (FC=102), and a tapped one fills the asking field. */
@RunWith(RobolectricTestRunner::class)
class NearbyStationsFromStartTest : StandInServerTest() {
    @Test
    fun aNearbyStationGoesBackToTheArrivalField() {
        shadowOf(context as MyApplication).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6985; longitude = 139.7730; time = 1L } // by 秋葉原
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("経由") }
        assertTrue(host().click("到着"))
        waitFor { host().scroll("検索履歴", 1500f); host().texts().contains("秋葉原") } // below the history
        val texts = host().texts()
        // the near stations under their header (held at the list's top), then the stops near it (RB=2) under theirs
        assertTrue(texts.toString(), "周辺の駅" in texts && listOf("秋葉原", "東京", "周辺のバス停", "秋葉原駅前").map { texts.indexOf(it) }
            .let { found -> found.first() >= 0 && found == found.sorted() })
        assertTrue(host().click("秋葉原"))
        waitFor { host().texts().let { "秋葉原" in it && "周辺の駅" !in it } }
        assertTrue(host().texts().let { it[it.indexOf("到着") + 1] == "秋葉原" })
    }
}
