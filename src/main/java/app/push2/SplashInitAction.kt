/*
 * Runs the splash start-up work once. It records the install time, registers a URL request, sends
 * the FCM token after a version change, and starts either first-use setup or a login check. Last,
 * it deletes saved result 2 when the resume file exists but results 0, 1 and 3 are all absent.
 */
package app.push2

import androidx.lifecycle.viewModelScope
import app.compose.theme.TransitResultUtils
import app.ui2.AppUiUtils
import com.altezo.android.ui.splash.SplashViewModel
import kotlinx.coroutines.launch

class SplashInitAction(private val viewModel: SplashViewModel) {
    fun execute() {

        val currentTime = System.currentTimeMillis()

        val store = viewModel.localDataCtrl.store

        // Written only when the key is absent, so the first launch's time is kept on later
        // launches.
        if (!store.getPreferences().contains("TIME_INSTALL_APP")) {

            store.getPreferences().edit().putLong("TIME_INSTALL_APP", currentTime).apply()
        }

        viewModel.addListSubscription(viewModel.useCase.apiService.requestUrl("https://acme.example/help/appli/payment_image_android"), PushTokenCallback(2))

        // 223 is the version code of this build
        val restored = store.getInt("LAST_APP_VERSION_CODE", 0)
        // Zero means no version was stored yet, so a fresh install is not treated as an update.
        if (restored != 0 && restored != 223) {
            AppUiUtils.requireStringSelfAlt("[PushToken] App updated from $restored to 223, sending FCM token")
            viewModel.sendFcmTokenAfterAuth()
        }
        store.putInt(223, "LAST_APP_VERSION_CODE")

        // isFirstUse defaults to true, so an install with no stored flag takes the first-use path.
        if (store.getBoolean("isFirstUse", true)) {
            viewModel.viewModelScope.launch { FirstUseSetupTask(viewModel).execute() }
        } else {

            viewModel.loginStateFlow.value = true
            viewModel.checkLoginAndSync()
        }

        val mainActivityProvider = viewModel.provider
        if (mainActivityProvider.context.getFileStreamPath("transit_result_summary_resume_v4.dat").exists() && !TransitResultUtils.hasSavedResult(0, mainActivityProvider.context) && !TransitResultUtils.hasSavedResult(1, mainActivityProvider.context) && !TransitResultUtils.hasSavedResult(3, mainActivityProvider.context)) {
            TransitResultUtils.deleteSavedResult(2, mainActivityProvider.context)
        }
    }
}
