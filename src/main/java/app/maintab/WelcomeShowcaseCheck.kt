/*
 * Runs only while welcomeFlag is set, and in that case always ends by resetting the welcome flag
 * in the shared view model.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel

/**
 * ウェルカム表示フラグに応じてショーケース表示を判定し、フラグをリセットする。
 */
class WelcomeShowcaseCheck(
    private val welcomeFlag: MutableState<Boolean>,
    private val mainTabViewModel: MainTabHostViewModel,
    private val sharedViewModel: SharedViewModel,
    private val showcaseDoneFlag: MutableState<Boolean>,
    private val currentTabRoute: MutableState<String?>,
) {
    fun execute() {
        if (!welcomeFlag.value) return
        // If no welcome is shown, the showcase is marked done. If the welcome is shown,
        // isShowcaseTransitSearch is true and the current route is TrainsitNavTab, the transit-top
        // showcase is requested. Any other case changes nothing here.
        if (!mainTabViewModel.isShowWelcome()) {
            showcaseDoneFlag.value = true
        } else if (mainTabViewModel.isShowcaseTransitSearch() && currentTabRoute.value == "TrainsitNavTab") {
            sharedViewModel.setShowcaseTransitTop()
        }
        sharedViewModel.resetFlagShowWelcome()
    }
}
