package app.push2

import com.altezo.android.ui.splash.SplashViewModel

/**
 * The first launch's setup (SplashInitAction runs it while "isFirstUse" is unset): there is no stored
 * login to check, so the login flag is raised at once; the earlier app's stores are migrated (once: the flag
 * is cleared after the welcome), and the account server is asked for this
 * install's id; its answer (SplashCallback kind 2) saves the id, sends the push token and starts
 * billing setup, which releases the auth flag.
 */
class FirstUseSetupTask(private val viewModel: SplashViewModel) {

    suspend fun execute() {
        viewModel.loginStateFlow.value = true
        migrationCoroutine(viewModel)
        authRequestCoroutine(viewModel)
    }
}
