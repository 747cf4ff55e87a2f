package app.map

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.api.TouchAuthRequester
import app.history.ResourceStrings
import com.altezo.android.R
import com.altezo.android.viewmodel.MapAmenitiesModel
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The station info screen: it names the station and its categories, and its map link opens the station in a map app. */
@RunWith(RobolectricTestRunner::class)
class StationInfoScreenTest : StandInServerTest() {
    @Test
    fun mapLinkOpensTheStationInAMapApp() {
        val geo = Uri.parse("geo:35.68,139.76?q=35.68,139.76(Tokyo)")
        // Gives the shadow package manager a resolvable activity for exactly this VIEW intent and
        // URI, so a lookup for it finds a handler.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, geo),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps"; name = "maps.Map" } })
        val model = MapAmenitiesModel(TouchAuthRequester(apiStores(), session), session, ResourceStrings(context))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { StationInfoScreen(rememberNavController(), "Tokyo", "22828", 35.68, 139.76, model) }
        val host = ComposeHost.of(activity)!!
        // The title text appears only after composition and loading, so the test polls rather than
        // asserting right after setContent.
        waitFor { host.texts().contains(context.getString(R.string.value_station, "Tokyo")) }
        assertTrue(host.texts().contains(context.resources.getStringArray(R.array.amenity_categories_name)[0]))

        assertTrue(host.click(context.getString(R.string.send_location_to_external_map_app)))
        // Compares the whole URI, so the coordinates and the (Tokyo) label must match what the
        // screen builds from its arguments.
        assertEquals(geo, shadowOf(activity).nextStartedActivity.data)
    }
}
