/*
 * Dismiss action for two main tab overlays, chosen by the constructor that built it. The welcome
 * constructor sets mode 1: it hides the welcome dialog, calls setShowWelcome and, when the current
 * tab is "TrainsitNavTab", starts the transit top showcase. The showcase constructor sets mode 0:
 * it logs a coaching screen view picked by the numeric step state, clears the showcasing flag, and
 * resets and stops the showcase.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel

internal class MainTabDialogAction : () -> Unit {
    private val mode: Int
    private val dialogState: MutableState<Any>
    private val mainTabHostViewModel: MainTabHostViewModel
    /**
     * In mode 1 this holds the current tab name rather than a showcase flag; the welcome branch
     * casts it to String.
     */
    private val showcaseState: MutableState<Any>
    private val sharedViewModel: SharedViewModel
    constructor(
        showWelcomeDialog: MutableState<Any>,
        mainTabHostViewModel: MainTabHostViewModel,
        currentNavTab: MutableState<Any>,
        sharedViewModel: SharedViewModel
    ) {
        this.mode = 1
        this.dialogState = showWelcomeDialog
        this.mainTabHostViewModel = mainTabHostViewModel
        this.showcaseState = currentNavTab
        this.sharedViewModel = sharedViewModel
    }

    constructor(isOpenShowcase: MutableState<Any>, mainTabHostViewModel: MainTabHostViewModel, sharedViewModel: SharedViewModel, isShowcasing: MutableState<Any>) {
        this.mode = 0
        this.dialogState = isOpenShowcase
        this.mainTabHostViewModel = mainTabHostViewModel
        this.sharedViewModel = sharedViewModel
        this.showcaseState = isShowcasing
    }

    override operator fun invoke() {
        when (this.mode) {
            0 -> {
                // Throws ClassCastException if the state does not hold a Number. Step 0 logs the
                // top coaching view and also fetches the campaign list; any other value logs the
                // result coaching view only.
                var openShowcase = this.dialogState.value as Number
                var sharedViewModel = this.sharedViewModel
                var isShowcasing = this.showcaseState
                if (openShowcase.toInt() == 0) {
                    mainTabHostViewModel.logScreenView("transit_top_coaching-2", "MainTabHostV2")
                    mainTabHostViewModel.getCampaignList()
                } else {
                    mainTabHostViewModel.logScreenView("transit_result_coaching-4", "MainTabHostV2")
                }
                isShowcasing.value = false
                sharedViewModel.resetShowCase()
                mainTabHostViewModel.stopShowcaseTransitSearch()
            }
            else -> {
                var showWelcomeDialog = this.dialogState
                var currentNavTab = this.showcaseState
                var sharedViewModel = this.sharedViewModel
                showWelcomeDialog.value = false
                mainTabHostViewModel.setShowWelcome()
                if (currentNavTab.value as String == "TrainsitNavTab") {
                    sharedViewModel.setShowcaseTransitTop()
                }
            }
        }
    }
}
