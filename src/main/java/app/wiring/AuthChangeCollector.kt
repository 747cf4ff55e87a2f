/*
 * Reacts to one value from the splash view model's migration-done flow. It passes a tag built from
 * that value to AppUiUtils.requireObjectSelf. On true it also enables or disables bottom ads from
 * shouldShowAds, and it always writes false back to the flow.
 */
package app.wiring

import com.altezo.android.EKMainActivity
import app.ui2.AppUiUtils

class AuthChangeCollector(
    val activity: EKMainActivity,
) {
    fun onAuthChange(isAuthenticated: Boolean) {
        val tag = "userAuthChange $isAuthenticated"
        AppUiUtils.requireObjectSelf(tag)
        // False skips the ads update but still reaches the reset below.
        if (isAuthenticated) {
            EKMainActivity.DEFAULT_INDEX
            val sharedViewModel = activity.sharedViewModel
            val splashViewModel = activity.splashViewModel
            val enable = splashViewModel.shouldShowAds()
            sharedViewModel.enableBottomAds(enable)
        }
        EKMainActivity.DEFAULT_INDEX
        val splashViewModel = activity.splashViewModel
        // Reset the flag once the change has been handled.
        splashViewModel.migrationDoneFlow.value = false
    }
}
