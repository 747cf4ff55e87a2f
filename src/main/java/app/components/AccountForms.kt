package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import lowered.call

/**
 * The account page's blocks (their caller: app.login.MyPageItemLambda's account
 * page, in the lowered form it calls). The logged-in block: the account's [email], logout ([onLogout]) and the
 * way to withdraw ([onWithdraw]).
 */
fun ConfirmDialog(email: String, onLogout: Function0<*>, onWithdraw: Function0<*>, composer: Composer, changed: Int) =
    composer.call(changed) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.label_logged_in_account), fontWeight = FontWeight.Bold)
            Text(email)
            Button(onClick = { onLogout() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.account_logout_g)) }
            TextButton(onClick = { onWithdraw() }) { Text(stringResource(R.string.withdrawn_title_a)) }
        }
    }

/**
 * The signed-out block: e-mail and password, the message of the last try's error code ([errorCode], AccountViewModel's
 * isLoginError: 3, a wrong e-mail or password, as its handleError reads the code), login ([onLogin]),
 * registration ([onRegister], offered only when [showRegisterAccount]) and the two help pages, whose addresses
 * [onOpenHelp] gets (the account page's handler opens each in the web view).
 */
@Suppress("UNCHECKED_CAST")
fun AccountSettingForm(
    email: TextFieldValue, password: TextFieldValue, errorCode: Int?, showRegisterAccount: Boolean,
    onEmailChange: Function1<*, *>, onPasswordChange: Function1<*, *>, onLogin: Function0<*>, onRegister: Function0<*>,
    onOpenHelp: Function1<*, *>, composer: Composer, changed: Int,
) = composer.call(changed) {
    val help = onOpenHelp as (String) -> Any?
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextField(email, { (onEmailChange as (TextFieldValue) -> Any?)(it) }, Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.hint_email)) })
        TextField(
            password, { (onPasswordChange as (TextFieldValue) -> Any?)(it) }, Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.hint_password_g)) }, visualTransformation = PasswordVisualTransformation(),
        )
        if (errorCode == 3) Text(stringResource(R.string.login_altezo_account_incorrect_email_or_password), color = Color.Red)
        Button(onClick = { onLogin() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.brisavio_login_button)) }
        if (showRegisterAccount) TextButton(onClick = { onRegister() }) { Text(stringResource(R.string.account_register_g)) }
        TextButton(onClick = { help("https://transit-help.example/help/app/reuse/") }) {
            Text(stringResource(R.string.ua5407_screen_title_support_reinstall))
        }
        TextButton(onClick = { help("https://transit-help.example/help/app/introduce/account/") }) {
            Text(stringResource(R.string.ua5408_screen_title_support_merit_account))
        }
    }
}
