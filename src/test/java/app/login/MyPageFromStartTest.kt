package app.login

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the start: the My Data tab shows the first commit's my page, whose account row opens the account page. */
@RunWith(RobolectricTestRunner::class)
class MyPageFromStartTest : StandInServerTest() {
    @Test
    fun myPagesAccountRowOpensTheAccountScreen() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        val account = context.getString(R.string.label_mypage_option_altezo_account)
        waitFor { host().texts().contains(account) }
        assertTrue(host().texts().toString(), host().click(account))
        val login = context.getString(R.string.brisavio_login_button)
        waitFor { host().texts().contains(login) }
        assertTrue(host().texts().toString(), host().texts().containsAll(listOf(context.getString(R.string.account_title_g), login)))
    }

    /** The my page's membership row opens the membership offer; the billing stand-in answers unpaid, so registering ends in its alert. */
    @Test
    fun myPagesMembershipRowOpensTheOfferWhoseRegistrationFailsUnpaid() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        val membership = context.getString(R.string.label_mypage_option_member_ship)
        waitFor { host().texts().contains(membership) }
        assertTrue(host().click(membership))
        waitFor { host().texts().contains(context.getString(R.string.ua4106_screen_title_membership_lp_SVID)) }
        assertTrue(host().click(context.getString(R.string.label_register_now)))
        val close = context.getString(R.string.close)
        waitFor { host().texts().contains(close) }
        assertTrue(host().click(close))
        waitFor { close !in host().texts() }
        assertTrue(host().texts().contains(context.getString(R.string.ua4106_screen_title_membership_lp_SVID)))
        assertFalse(session.isAuthTypeTwo())
    }

    /** The alarm header's last-train row (TabNavigationAction 9) opens the saved last-train alarms (BriraRelListScreen). */
    @Test
    fun myPagesLastTrainAlarmRowOpensTheSavedAlarms() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("マイデータ") }
        assertTrue(host().click("マイデータ"))
        val row = context.getString(R.string.label_mypage_option_last_train_alarm)
        waitFor { host().texts().contains(row) }
        assertTrue(host().click(row))
        waitFor { !host().texts().contains(row) }
        assertTrue(host().texts().toString(), host().texts().contains(context.getString(R.string.label_alarm)))
    }
}
