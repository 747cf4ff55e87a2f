/*
 * Draws the membership registration screen directly inside a real main activity, then checks the
 * offer texts and follows the terms link. The test nav controller holds only the screen's own
 * route and the web view route. The screen is called with the current composer and a zero flags
 * value passed explicitly.
 */
package app.membership

import android.os.Looper
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.read
import app.navigation.testNavController
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.SharedViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The membership registration screen, as the route handlers call it: an unpaid user sees the offer, and its links open. */
@RunWith(RobolectricTestRunner::class)
class SupportRegistrationScreenTest {
    /**
     * The web view route pattern as registered. Navigating with a title and url fills its
     * placeholders, while the destination's route stays this pattern, which the route equality
     * check relies on.
     */
    private val webRoute = "WebViewScreen?title={title}&url={url}"

    @Test
    fun anUnpaidUserSeesTheOfferAndTheTermsLinkOpensTheWebPage() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val shared = ViewModelProvider.create(activity)[SharedViewModel::class]
        val nav = testNavController("SupportRegistrationScreen", webRoute)
        activity.setContent { SupportRegistrationScreen(nav, null, "paid_common_null", 0, "mypage", shared, currentComposer, 0) }
        // Lets half a second of main-looper time pass so composition and any delayed work settle
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val host = ComposeHost.of(activity)!!
        val texts = host.texts()
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.ua4106_screen_title_membership_lp_SVID)))
        assertTrue(texts.contains(activity.getString(R.string.label_register_now)))

        assertTrue(host.click(activity.getString(R.string.label_terms_of_service)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(webRoute, nav.currentDestination?.route)
        // The title argument comes from the link's label, so the pushed entry must carry the same
        // string that was clicked.
        assertEquals(activity.getString(R.string.label_terms_of_service), nav.currentBackStackEntry!!.arguments!!.read { getString("title") })
    }
}
