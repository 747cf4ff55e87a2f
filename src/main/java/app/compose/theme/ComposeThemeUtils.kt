/*
 * Draws a password-confirmation form from caller-held state: an ad banner at full width, then a
 * padded column with a bold label, a masked single-line field and a full-width button. The form
 * keeps no state of its own.
 */
package app.compose.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dialog.BannerAdViews
import com.altezo.android.R
import lowered.call

object ComposeThemeUtils {
    /**
     * The account's withdrawal form, in the lowered form that its callers call it (the WithdrawnScreen
     * body, app/lasttrain/ui2/TorvofenScreenLambda 1, and its restart lambda app/ui/compose/UiActionLambda 3):
     * the banner while [shouldShowAds], the password field ([pwd], each edit to
     * [valuePwdChange], marked while [isError]) and 退会する, which runs [onWithdrawn].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "FunctionName")
    fun WithdrawPasswordForm(
        pwd: TextFieldValue, isError: Boolean, valuePwdChange: Function1<*, *>, onWithdrawn: Function0<*>, shouldShowAds: Boolean,
        composer: Composer, changed: Int,
    ) = composer.call(changed) {
        Column(Modifier.fillMaxWidth()) {
            // The banner sits outside the padded column, so it spans the full width without the
            // 16dp inset.
            BannerAdViews.AdBanner(shouldShowAds, R.string.top_banner_ad_id)
            // The form's children get 16dp padding on every side and 12dp between each pair.
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.label_password), fontWeight = FontWeight.Bold, fontSize = 13.sp)
                // The field shows only the pwd passed in, and each keystroke goes to
                // valuePwdChange, so the caller must store the new value and pass it back for
                // typing to appear.
                TextField(
                    pwd, { (valuePwdChange as (TextFieldValue) -> Any?)(it) }, Modifier.fillMaxWidth(), singleLine = true,
                    isError = isError, placeholder = { Text(stringResource(R.string.hint_password_g)) },
                    visualTransformation = PasswordVisualTransformation(),
                )
                // Wrapping onWithdrawn in a lambda drops its return value, which gives the
                // Unit-returning onClick that Button takes.
                Button(onClick = { onWithdrawn() }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.withdrawn_title_a)) }
            }
        }
    }
}
