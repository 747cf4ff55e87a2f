/*
 * Reacts to one premium flag value: after the requireObjectSelf call, true raises the end-premium
 * popup and sets authCheckFlow to false; false changes nothing.
 */
package app.wiring

import app.ui2.AppUiUtils

import com.altezo.android.EKMainActivity

class PremiumFlagHandler(private val activity: EKMainActivity) {

    suspend fun handle(premiumEnabled: Boolean) {
        AppUiUtils.requireObjectSelf("showEndPremium $premiumEnabled")
        if (premiumEnabled) {
            activity.sharedViewModel.setShowPopupEndPremium(true)
            activity.splashViewModel.authCheckFlow.value = false
        }
    }
}
