/*
 * Holds every argument of one RegisterScreen call, including both change-flag words, so that
 * invoke can repeat the call later with the same values. It acts as a (Composer?, Int) -> Unit
 * function, and its force argument is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account.register

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.input.TextFieldValue

class AccountRegisterAction(
    private val email: TextFieldValue,
    private val pwd: TextFieldValue,
    private val pwdConfirm: TextFieldValue,
    private val emailText: String,
    private val pwdText: String,
    private val pwdConfirmText: String,
    private val isEnabled: Boolean,
    private val onEmailChange: (TextFieldValue) -> Unit,
    private val onPwdChange: (TextFieldValue) -> Unit,
    private val onPwdConfirmChange: (TextFieldValue) -> Unit,
    private val onRegister: () -> Unit,
    private val onOpenRule: (String) -> Unit,
    private val isPasswordVisible: Boolean,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer?, Int, Unit> {
    // Restarts the screen with the change flags captured at the original call.
    override fun invoke(composer: Composer?, force: Int) {
        // Before updateChangedFlags, the first flag word gets bit 0 set, while the second is
        // passed in as it is. For example, changed 0x10 becomes 0x11.
        RegisterScreen(
            email,
            pwd,
            pwdConfirm,
            emailText,
            pwdText,
            pwdConfirmText,
            isEnabled,
            onEmailChange,
            onPwdChange,
            onPwdConfirmChange,
            onRegister,
            onOpenRule,
            isPasswordVisible,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
