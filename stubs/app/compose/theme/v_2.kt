// Forwarding object, not first-commit code: app.compose.theme.v_2 is a shortened name under which lowered code
// reaches text units and saveable state: y(n) / x(d) = n.sp / d.sp (as b1.v_2), H(inputs, saver, key, init,
// composer, changed, default) = rememberSaveable(*inputs, saver, key, init) with its default mask (bit 2: key);
// l = the account's withdrawal form.
package app.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import lowered.callValue
import lowered.call
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import lowered.isDefault

object v_2 {
    @JvmStatic fun y(value: Int): TextUnit = value.sp
    @JvmStatic fun x(value: Double): TextUnit = value.sp

    /**
     * l: the account's withdrawal form (the first commit's WithdrawnScreen body, app/lasttrain/ui2/TorvofenScreenLambda
     * 1, calls it; no body of it is in the first commit): the password field ([password], each edit to
     * [onPasswordChange], marked while [isError]) and 退会する, which runs [onSubmit]; [shouldShowAds] is not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(
        password: TextFieldValue, isError: Boolean, onPasswordChange: Function1<*, *>, onSubmit: () -> Unit, shouldShowAds: Boolean,
        composer: Composer, changed: Int,
    ) = composer.call(0) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.label_password), fontWeight = FontWeight.Bold, fontSize = 13.sp)
            TextField(
                password, { (onPasswordChange as (TextFieldValue) -> Any?)(it) }, Modifier.fillMaxWidth(), singleLine = true,
                isError = isError, placeholder = { Text(stringResource(R.string.hint_password_g)) },
                visualTransformation = PasswordVisualTransformation(),
            )
            Button(onClick = onSubmit, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.withdrawn_title_a)) }
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun H(inputs: Array<Any>, saver: Saver<*, *>, key: String?, init: () -> Any?, composer: Composer, changed: Int, default: Int): Any? =
        composer.callValue(0) {
            rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, key = if (default.isDefault(2)) null else key, init = init as () -> Any)
        }
}
