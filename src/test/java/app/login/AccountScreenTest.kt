package app.login

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.ui.text.input.TextFieldValue
import app.api.CreateApiRequester
import app.compose.theme.AirportField
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.navigation.testNavController
import com.altezo.android.R
import com.altezo.android.viewmodel.AccountRegisterViewModel
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The account screen (the tab graph's AccountScreen): signed out, it checks the account, shows the login form and turns the
 * bottom ads on; a login against the stand-in server's accounts shows its result, closing that shows the account, and its
 * logout signs the session out.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest : StandInServerTest() {
    @Test
    fun aSignedOutAccountShowsTheLoginFormAndALoginShowsItsResult() {
        session.setAltezoId("E00000099", 0) // this install's id, which no account holds yet
        val model = AccountViewModel(CreateApiRequester(apiStores(), session), session, TransitSettingsManager(context, session), ResourceStrings(context), apiStores(), context)
        val shared = SharedViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shared.shouldShowBottomAds.value)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AirportField.airportSelectScreen(testNavController("Home", "AccountScreen"), model, shared) }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains(context.getString(R.string.brisavio_login_button)) && shared.shouldShowBottomAds.value }
        assertTrue(host.texts().toString(), host.texts().contains(context.getString(R.string.brisavio_login_button)))
        assertTrue(shared.shouldShowBottomAds.value)

        server.accounts += StandInServer.Account("E00000007", "rider@example.com", "Passw0rd!")
        model.onTxtEmailFieldValueChange(TextFieldValue("rider@example.com"))
        model.onTxtPasswordFieldValueChange(TextFieldValue("Passw0rd!"))
        assertTrue(host.click(context.getString(R.string.brisavio_login_button)))
        waitFor { host.texts().contains(context.getString(R.string.msg_login_success)) }
        assertTrue(host.texts().toString(), host.click(context.getString(R.string.label_action_ok_en)))
        waitFor { !host.texts().contains(context.getString(R.string.msg_login_success)) && host.texts().contains("rider@example.com") }
        assertTrue(host.texts().toString(), host.click(context.getString(R.string.account_logout_g)))
        waitFor { host.texts().contains(context.getString(R.string.msg_logout_success)) }
        assertFalse(session.isLoggedIn())
    }

    /**
     * The account registration (AccountRegisterScreen, its ScreenContent 0): its form sent (ActionCallback
     * 18) registers the address with the server (FC=20), which shows the sent-mail dialog; its OK (ActionCallback 19)
     * closes it.
     */
    @Test
    fun aRegistrationShowsItsSentMailDialog() {
        val model = AccountRegisterViewModel(CreateApiRequester(apiStores(), session), session, ResourceStrings(context))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { common.AccountRegisterScreen(testNavController("Home", "AccountRegisterScreen"), model) }
        val host = ComposeHost.of(activity)!!
        model.onTxtEmailFieldValueChange(TextFieldValue("new.rider@example.com"))
        model.onTxtPasswordFieldValueChange(TextFieldValue("Passw0rd"))
        model.onTxtConfirmPasswordFieldValueChange(TextFieldValue("Passw0rd"))
        waitFor { model.isEnableBtnRegister.value }
        assertTrue(host.click(context.getString(R.string.label_register_account)))
        val sent = context.getString(R.string.label_check_your_email)
        waitFor { host.texts().contains(sent) }
        Thread.sleep(500) // the dialog's fade-in runs on the clock that draws the screen
        host.savePng(java.io.File("target/account-register-sent.png"))
        assertTrue(host.texts().toString(), server.accounts.any { it.email == "new.rider@example.com" })
        assertTrue(host.click(context.getString(R.string.label_action_ok_en)))
        waitFor { !host.texts().contains(sent) }
        assertFalse(model.isRegisterSuccess.value)
    }
}
