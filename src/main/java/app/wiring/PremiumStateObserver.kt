/*
 * Feeds each authCheckStateFlow value to a new PremiumFlagHandler; collectLatest cancels an
 * unfinished handle call when a newer value arrives.
 */
package app.wiring

import com.altezo.android.EKMainActivity

import kotlinx.coroutines.flow.collectLatest

class PremiumStateObserver(private val activity: EKMainActivity) {

    suspend fun run() {
        activity.splashViewModel.authCheckStateFlow.collectLatest { premiumEnabled ->
            PremiumFlagHandler(activity).handle(premiumEnabled)
        }
    }
}
