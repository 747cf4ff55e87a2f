/*
 * Login screen entry point that draws the screen through AirportField. It forwards the field
 * values, message resource, loading flag and every callback unchanged and in the same order.
 */
package app.login

import androidx.compose.runtime.Composable
import app.compose.theme.AirportField
import app.input.TextFieldValue

@Composable
internal fun LoginScreenContent(
    email: TextFieldValue,
    pwd: TextFieldValue,
    messageRes: Int?,
    isLoading: Boolean,
    valueEmailChange: (TextFieldValue) -> Unit,
    valuePwdChange: (TextFieldValue) -> Unit,
    onClickLogin: () -> Unit,
    onClickRegister: () -> Unit,
    onOpenWebView: (String) -> Unit,
) {
    AirportField(
        email,
        pwd,
        messageRes,
        isLoading,
        valueEmailChange,
        valuePwdChange,
        onClickLogin,
        onClickRegister,
        onOpenWebView,
    )
}
