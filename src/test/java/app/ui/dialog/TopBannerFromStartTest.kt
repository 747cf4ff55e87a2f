package app.ui.dialog

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** From the start: the traffic tab shows an unpaid user its top banner, which asks the ad stand-in and gets no fill. */
@RunWith(RobolectricTestRunner::class)
class TopBannerFromStartTest : StandInServerTest() {
    @Test
    fun anUnpaidUsersTopBannerGetsNoFill() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("運行情報") }
        assertTrue(host().click("運行情報"))
        val noFill = { ShadowLog.getLogsForTag("EKAdView").any { it.msg.contains("No fill") } }
        waitFor(noFill)
        assertTrue(host().texts().toString(), noFill())
        assertNull(activity.bannerAdHolder.adView)
    }
}
