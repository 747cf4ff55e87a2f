// The rule links' action of the account registration (app/account/register/ScreenContent 0, its one caller,
// which hands it to the register form as the rule links' action, RegisterScreen's onOpenRule): kind 6, the only one
// called, puts the keyboard and focus away and opens the rule whose label it gets (the terms of service, else the
// privacy policy) in the web view screen, as common.ScreenContent opened them.
package C6

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.altezo.android.R

class RuleLinkOpener(
    private val kind: Int,
    private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val context: Context,
    private val navController: NavController,
) : (Any?) -> Unit {
    override fun invoke(label: Any?) {
        if (kind != 6) return
        keyboard?.hide()
        focusManager.clearFocus()
        val url = if (label == context.getString(R.string.label_terms_of_service)) "https://vendor.example/help/app/rules/terms"
        else "https://vendor.example/help/app/rules/privacy/"
        navController.navigate(String.format("WebViewScreen?title=%s&url=%s", label, url))
    }
}
