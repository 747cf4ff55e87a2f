/*
 * Renders the campaign list route inside the main activity, using the activity's shared view model
 * and a test navigation controller, against the server from the shared test base. It checks two
 * outcomes: the support-tab badge flag once the list has loaded, and a tapped campaign passing its
 * whole record as JSON in the detail route's data argument.
 */
package campaign

import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.read
import app.compose.theme.ComposeScreens
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.altezo.android.model.CampaignDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The campaign list as its route shows it: its loader fetches the list and, with no campaign left unread, flags the support tab's badge. */
@RunWith(RobolectricTestRunner::class)
class CampaignListBadgeTest : StandInServerTest() {
    @Test
    fun aListWithNothingUnreadFlagsTheSupportBadge() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        // ViewModelProvider.create(activity) scopes the view model to the activity, so the test
        // reads the same instance the screen is handed.
        val shared = ViewModelProvider.create(activity)[SharedViewModel::class]
        activity.setContent { ComposeScreens.campaignListScreen(testNavController("CampaignListScreen"), null, shared, currentComposer, 0) }
        waitFor { shared.isUpdateBadgeTabSupport.value == true }
        assertEquals(true, shared.isUpdateBadgeTabSupport.value)
    }

    /** A tapped campaign opens its detail with the whole campaign, a percent sign in its name too. */
    @Test
    fun aTappedCampaignOpensItsDetailWithTheWholeCampaign() {
        server.campaigns += StandInServer.Campaign("c1", "ポイント50%還元", "2026-01-01 00:00:00", "2099-01-01 00:00:00")
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val shared = ViewModelProvider.create(activity)[SharedViewModel::class]
        // The controller knows both routes, so the tap can navigate to the detail route with its
        // data argument filled.
        val nav = testNavController("CampaignListScreen", "CampaignDetailScreen?data={data}")
        activity.setContent { ComposeScreens.campaignListScreen(nav, null, shared, currentComposer, 0) }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains("ポイント50%還元") }
        assertTrue(host.click("ポイント50%還元"))
        // The argument is read from the top back stack entry and parsed back with Gson. A name
        // equal to the one added shows that the percent sign survived the route's argument
        // handling.
        val data = nav.currentBackStackEntry!!.arguments!!.read { getString("data") }
        assertEquals("ポイント50%還元", Gson().fromJson(data, CampaignDTO::class.java).campaignName)
    }
}
