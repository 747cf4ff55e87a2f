package app.support

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: the support tab lists its menu, and a page row (プライバシーポリシー) opens the web view under its title. */
@RunWith(RobolectricTestRunner::class)
class SupportScreenTest : StandInServerTest() {
    @Test
    @Config(qualifiers = "w400dp-h1400dp") // the whole menu on the screen
    fun aPageRowOpensTheWebViewUnderItsTitle() {
        session.setShowWelcome()
        session.stopShowcaseTransitSearch()
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().click("サポート") }
        waitFor { host().click("プライバシーポリシー") }
        waitFor { "よくある質問" !in host().texts() }
        assertEquals(listOf("<", "プライバシーポリシー"), host().texts().take(2))
    }
}
