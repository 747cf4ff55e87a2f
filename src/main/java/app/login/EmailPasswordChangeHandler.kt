package app.login

import app.input.TextFieldValue
import com.altezo.android.viewmodel.AccountViewModel

// field 0 handles the e-mail input, any other value the password input.
internal class EmailPasswordChangeHandler(
    private val viewModel: AccountViewModel,
    private val field: Int,
) : Function1<TextFieldValue, Unit> {
    /**
     * Routes the one edited value to the field's own update method.
     */
    override fun invoke(value: TextFieldValue) {
        when (field) {
            0 -> viewModel.onTxtEmailFieldValueChange(value)
            else -> viewModel.onTxtPasswordFieldValueChange(value)
        }
    }
}
