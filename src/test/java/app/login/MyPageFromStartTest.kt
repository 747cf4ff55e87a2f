package app.login

import androidx.activity.compose.ComposeHost
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.viewmodel.StandInServerTest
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
