/*
 * Watches the auth-success flow; each non-null value that is a web URL goes to the redirect
 * handler and then the app ends, while any other value marks the login failed.
 */
package app.brisavio.ui

import android.app.Activity
import android.util.Patterns
import app.ui.overlay.LoginRedirectHandler
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlin.system.exitProcess

suspend fun AuthSuccessCollector(
    viewModel: BrisavioViewModel,
    loginRedirectHandler: LoginRedirectHandler,
    activity: Activity?,
    sharedViewModel: SharedViewModel
) {
    viewModel.brisavioAuthSuccess.collectLatest { uri ->
        uri?.let {
            AppUiUtils.requireObjectSelf("Brisavio-openUri $it")
            // The whole string must match WEB_URL, so a URL with surrounding text counts as a
            // failure.
            if (Patterns.WEB_URL.matcher(it).matches()) {
                loginRedirectHandler.handle(it)
                activity?.finish()
                sharedViewModel.setShowLoginBrisavio(false)
                exitProcess(0)
            } else {
                viewModel.setLoginFailure()
            }
        }
    }
}
