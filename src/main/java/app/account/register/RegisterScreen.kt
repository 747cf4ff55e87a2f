package app.account.register

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.altezo.android.R
import common.AccountRegisterForm
import lowered.call

/**
 * The register form (common.AccountRegisterForm) under the lowered name and shape that its restart
 * lambda AccountRegisterAction calls: run on the given composer. A rule link hands on its label.
 */
fun RegisterScreen(
    email: TextFieldValue,
    pwd: TextFieldValue,
    pwdConfirm: TextFieldValue,
    emailText: String,
    pwdText: String,
    pwdConfirmText: String,
    isEnabled: Boolean,
    onEmailChange: (TextFieldValue) -> Unit,
    onPwdChange: (TextFieldValue) -> Unit,
    onPwdConfirmChange: (TextFieldValue) -> Unit,
    onRegister: () -> Unit,
    onOpenRule: (String) -> Unit,
    isPasswordVisible: Boolean,
    composer: Composer?,
    changed: Int,
    @Suppress("UNUSED_PARAMETER") changed1: Int,
) = composer!!.call(changed) {
    val rules = listOf(stringResource(R.string.label_terms_of_service), stringResource(R.string.label_privacy_policy))
    AccountRegisterForm(
        email, pwd, pwdConfirm, emailText, pwdText, pwdConfirmText, isEnabled, onEmailChange, onPwdChange,
        onPwdConfirmChange, onRegister, { tab -> onOpenRule(rules[tab]) }, isPasswordVisible,
    )
}
