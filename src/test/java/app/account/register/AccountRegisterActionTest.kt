package app.account.register

import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.input.TextFieldValue
import app.api.CreateApiRequester
import app.history.ResourceStrings
import com.altezo.android.R
import com.altezo.android.viewmodel.AccountRegisterViewModel
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The register form as its restart lambda runs it: its button sends the view model's registration to the server. */
@RunWith(RobolectricTestRunner::class)
class AccountRegisterActionTest : StandInServerTest() {
    @Test
    fun restartedFormRegistersTheAccount() {
        val model = AccountRegisterViewModel(CreateApiRequester(apiStores(), session), session, ResourceStrings(context))
        model.onTxtEmailFieldValueChange(TextFieldValue("again@example.com"))
        model.onTxtPasswordFieldValueChange(TextFieldValue("Passw0rd1"))
        model.onTxtConfirmPasswordFieldValueChange(TextFieldValue("Passw0rd1"))
        var rule: String? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AccountRegisterAction(
                model.txtEmailFieldValue.value, model.txtPasswordFieldValue.value, model.txtConfirmPasswordFieldValue.value,
                "", "", "", true, model::onTxtEmailFieldValueChange, model::onTxtPasswordFieldValueChange,
                model::onTxtConfirmPasswordFieldValueChange, model::register, { rule = it }, false, 0, 0,
            ).invoke(currentComposer, 0)
        }
        val host = ComposeHost.of(activity)!!
        waitFor { host.texts().contains(context.getString(R.string.label_register_account)) }

        assertTrue(host.click(context.getString(R.string.label_privacy_policy)))
        assertEquals(context.getString(R.string.label_privacy_policy), rule)
        assertTrue(host.click(context.getString(R.string.label_register_account)))
        waitFor { server.accounts.isNotEmpty() }
        assertEquals(listOf("again@example.com"), server.accounts.map { it.email })
    }
}
