package campaign

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import app.compose.theme.ComposeScreens
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The campaign list as its route shows it: its loader fetches the list and, with no campaign left unread, flags the support tab's badge. */
@RunWith(RobolectricTestRunner::class)
class CampaignListBadgeTest : StandInServerTest() {
    @Test
    fun aListWithNothingUnreadFlagsTheSupportBadge() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val shared = ViewModelProvider.create(activity)[SharedViewModel::class]
        activity.setContent { ComposeScreens.campaignListScreen(testNavController("CampaignListScreen"), null, shared, currentComposer, 0) }
        waitFor { shared.isUpdateBadgeTabSupport.value == true }
        assertEquals(true, shared.isUpdateBadgeTabSupport.value)
    }
}
