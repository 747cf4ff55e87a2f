package app.compose.theme

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.brisavio.ui.AuthSuccessCollector
import app.ui.overlay.LoginRedirectHandler
import com.altezo.android.R
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.SharedViewModel
import io.reactivex.plugins.RxJavaPlugins
import lowered.call

/** Screens that the activity shows over its content, and what the screens and Rx helpers share. */
object ComposeScreens {
    /** An error no subscriber can take any more goes to RxJava's global error handler, as reportUndeliverableError. */
    @JvmStatic
    fun reportError(error: Throwable) = RxJavaPlugins.onError(error)

    /** The name of a registered place by its index (0 home, 1 work, 2 school), as its labels and dialogs show it. */
    @JvmStatic
    fun getCompletedPlaceTitleRes(index: Int): Int = when (index) {
        0 -> R.string.btn_home
        1 -> R.string.btn_company
        else -> R.string.btn_school
    }

    /**
     * The Brisavio login overlay (shown while SharedViewModel.showLoginBrisavio is true): the login button asks the
     * service for its login page (BrisavioViewModel.getBrisavioAuth), which AuthSuccessCollector opens; a failed
     * login says so; close hides the overlay.
     */
    @Composable
    fun loginBrisavioScreen(sharedViewModel: SharedViewModel, brisavioViewModel: BrisavioViewModel?) {
        val viewModel = brisavioViewModel ?: hiltViewModel<BrisavioViewModel>()
        val handler = LoginRedirectHandler(LocalUriHandler.current)
        val activity = LocalContext.current as? Activity
        val success by viewModel.loginBrisavioSuccess.collectAsState()
        LaunchedEffect(viewModel) { AuthSuccessCollector(viewModel, handler, activity, sharedViewModel) }
        LaunchedEffect(success) {
            if (success == true) sharedViewModel.setShowLoginBrisavio(false)
        }
        Dialog(onDismissRequest = { sharedViewModel.setShowLoginBrisavio(false) }) {
            Column(modifier = Modifier.background(Color.White).padding(24.dp)) {
                Text(stringResource(R.string.brisavio_login_title))
                if (success == false) Text(stringResource(R.string.brisavio_login_failed), color = Color.Red)
                Button(onClick = { viewModel.getBrisavioAuth() }) { Text(stringResource(R.string.brisavio_login_button)) }
                TextButton(onClick = { sharedViewModel.setShowLoginBrisavio(false) }) { Text(stringResource(R.string.close)) }
            }
        }
    }

    /** The same, as lowered code calls it (with its composer and changed flags). */
    @JvmName("loginBrisavioScreenLowered")
    fun loginBrisavioScreen(sharedViewModel: SharedViewModel, brisavioViewModel: BrisavioViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) { loginBrisavioScreen(sharedViewModel, brisavioViewModel) }

    /**
     * Hands an error that no observer could take to RxJava's global error handler, which logs it or passes it
     * to the thread's uncaught-exception handler.
     */
    @JvmStatic
    fun reportUndeliverableError(error: Throwable) {
        io.reactivex.plugins.RxJavaPlugins.onError(error)
    }
}
