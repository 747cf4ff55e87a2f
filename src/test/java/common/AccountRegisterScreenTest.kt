/*
 * Tests account registration through the screen and through the view model. The first test fills
 * email, password and confirmation through the view model's change handlers, composes the screen,
 * clicks the register button and waits until the server has recorded an account with that email.
 * The second test sets the confirmation before the password and then changes the password twice.
 * It checks that only the mismatch is reported and that the register button stays disabled.
 */
package common

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.compose.rememberNavController
import app.api.CreateApiRequester
import app.history.ResourceStrings
import com.altezo.android.R
import com.altezo.android.viewmodel.AccountRegisterViewModel
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The account register screen: a filled form sent with its button creates the account on the server. */
@RunWith(RobolectricTestRunner::class)
class AccountRegisterScreenTest : StandInServerTest() {
    @Test
    fun registerButtonCreatesTheAccount() {
        val model = AccountRegisterViewModel(CreateApiRequester(apiStores(), session), session, ResourceStrings(context))
        model.onTxtEmailFieldValueChange(TextFieldValue("rider@example.com"))
        model.onTxtPasswordFieldValueChange(TextFieldValue("Passw0rd1"))
        model.onTxtConfirmPasswordFieldValueChange(TextFieldValue("Passw0rd1"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AccountRegisterScreen(rememberNavController(), model) }
        val host = ComposeHost.of(activity)!!
        // The click needs the button's label to be composed first.
        waitFor { host.texts().contains(context.getString(R.string.label_register_account)) }

        assertTrue(host.click(context.getString(R.string.label_register_account)))
        // The server's list is polled rather than read straight after the click, since the request
        // may finish later.
        waitFor { server.accounts.isNotEmpty() }
        assertEquals(listOf("rider@example.com"), server.accounts.map { it.email })
    }

    @Test
    fun aPasswordUnlikeItsConfirmationShowsOnlyTheMismatchAndKeepsTheButtonOff() {
        val model = AccountRegisterViewModel(CreateApiRequester(apiStores(), session), session, ResourceStrings(context))
        model.onTxtEmailFieldValueChange(TextFieldValue("rider@example.com"))
        // The confirmation is set before the password, so the mismatch has to be found when the
        // password changes, not only when the confirmation does.
        model.onTxtConfirmPasswordFieldValueChange(TextFieldValue("Passw0rd1"))
        model.onTxtPasswordFieldValueChange(TextFieldValue("Passw0rd!"))
        model.onTxtPasswordFieldValueChange(TextFieldValue("Passw0rd2"))
        // errorPassword stays null for Passw0rd2, so the mismatch is the only error shown.
        assertNull(model.errorPassword.value)
        assertEquals(context.getString(R.string.msg_password_diff), model.errorConfirmPassword.value)
        assertFalse(model.isEnableBtnRegister.value)
    }
}
