package common

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.NavigationUtils
import com.altezo.android.R
import com.altezo.android.viewmodel.AccountRegisterViewModel
import theme.AppColors

/** Pops [this] controller's top screen unless it is the root. */
fun NavController.popIfNotRoot() = NavigationUtils.popIfNotRoot(this)

/**
 * The account register screen's body: app.account.register.ScreenContent (variant 0: the form over
 * the view model's fields and errors, register through ActionCallback 18, the rule links opening the web view, and
 * after a registration its sent-mail dialog, whose OK goes back, ActionCallback 19), built and run under the name
 * that AccountRegisterScreen calls.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun ScreenContent(
    model: AccountRegisterViewModel,
    errorEmail: State<String?>,
    errorPassword: State<String?>,
    errorConfirmPassword: State<String?>,
    isEnable: State<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    context: Context,
    navController: NavController,
    isSuccess: State<Boolean>,
) = app.account.register.ScreenContent(
    model, errorEmail as MutableState<Any?>, errorPassword as MutableState<Any?>, errorConfirmPassword as MutableState<Any?>,
    isEnable as MutableState<Any?>, keyboardController!!, focusManager, context, navController, isSuccess as MutableState<Any?>,
).invoke(currentComposer, 0)

/** A filled button in [color]; greyed and not clickable when not [enabled]. */
@Composable
fun PrimaryButton(modifier: Modifier, color: Color, enabled: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) =
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White),
    ) { content() }

@Composable
fun RegisterButtonLabel() = Text(stringResource(R.string.label_register_account), color = Color.White)

/** The field's hint: what goes in it. */
@Composable
fun InputPlaceholder(isPassword: Boolean) = Text(
    stringResource(if (isPassword) R.string.label_password else R.string.label_email_address),
    color = AppColors.TextSecondary,
)

/** On a password field, the icon that shows or hides the password (app.login.PasswordVisibilityToggle); nothing on other fields. */
@Composable
fun PasswordVisibilityToggle(isPassword: Boolean, passwordVisible: MutableState<Boolean>) {
    app.login.PasswordVisibilityToggle(isPassword, passwordVisible, 0).invoke(currentComposer, 0)
}

/** A check box drawn from the app's checked and unchecked images; a tap runs [onClick]. */
@Composable
fun SelectionCheckbox(checked: Boolean, onClick: () -> Unit) = Image(
    painterResource(if (checked) R.drawable.ic_cb_2_checked else R.drawable.ic_cb_2_uncheck),
    contentDescription = null,
    modifier = Modifier.clickable { onClick() },
)

/** The app's dividers. */
object AppDivider {
    @Composable
    fun Horizontal(thickness: Int, color: Color) = Divider(color = color, thickness = thickness.dp)
}
