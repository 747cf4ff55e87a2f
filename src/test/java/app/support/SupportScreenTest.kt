package app.support

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.api.ApiOnlyHolder
import app.api.TouchAuthWithAdidRequester
import app.history.CampaignMessageCache
import app.history.ResourceStrings
import com.altezo.android.R
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.SupportViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The support tab: it lists the support menu, and the notices row opens the notice list. */
@RunWith(RobolectricTestRunner::class)
class SupportScreenTest : StandInServerTest() {
    @Test
    fun noticesRowOpensTheNoticeList() {
        val model = SupportViewModel_Factory(
            Provider { ResourceStrings(context) }, Provider { session }, Provider { CampaignMessageCache(context) },
            Provider { TouchAuthWithAdidRequester(apiStores(), session) }, Provider { ApiOnlyHolder(apiStores()) }
        ).get()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, "TabSupportRoute") {
                composable("TabSupportRoute") { SupportScreenKt.SupportScreen(nav, model, SharedViewModel()) }
                composable("NoticeListScreen") { Text("notice list") }
            }
        }
        val host = ComposeHost.of(activity)!!
        val notices = context.getString(R.string.support_information)
        waitFor { host.texts().contains(notices) }
        assertTrue(host.texts().contains(context.getString(R.string.support_main_about)))

        assertTrue(host.click(notices))
        waitFor { host.texts().contains("notice list") }
        assertTrue(host.texts().contains("notice list"))
    }
}
