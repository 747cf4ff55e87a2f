/*
 * Sends a new TextFieldValue to one of three AccountRegisterViewModel field handlers, chosen by
 * the index fixed at construction.
 */
package app.account.register

import androidx.compose.ui.text.input.TextFieldValue
import com.altezo.android.viewmodel.AccountRegisterViewModel

class RegisterFieldChangeHandler(
    private val model:AccountRegisterViewModel,
    private val index:Int,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(it: TextFieldValue) {
        // Index 0 goes to email and 1 to password; any other value, such as 2 or -1, goes to
        // confirm password.
        when(index){
            0 -> model.onTxtEmailFieldValueChange(it)
            1 -> model.onTxtPasswordFieldValueChange(it)
            else -> model.onTxtConfirmPasswordFieldValueChange(it)
        }
    }
}
