/*
 * Re-runs one of four tab screens, chosen by caseIndex, always passing the same root
 * NavController, tab NavHostController and SharedViewModel plus the stored changed bits with bit 0
 * set.
 */
package app.ui.screen

import U.*

import app.compose.theme.AirportField
import app.compose.theme.ComposeScreens
import app.compose.theme.SupportTabHost
import app.compose.theme.ViewModelProviderHelper
import com.altezo.android.viewmodel.SharedViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

class ScreenSetupLambda(
    private val rootController: NavController,
    private val tabNavController: NavHostController,
    private val sharedViewModel: SharedViewModel,
    private val changedBits: Int,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit  {
    override fun invoke(composer: Composer, changed: Int) {
        val rootController2=rootController
        val tabNavController2=tabNavController
        val sharedViewModel2=sharedViewModel


        // Only 0, 1 and 2 are matched explicitly. The value 3 and any other value, negatives
        // included, render ViewModelProviderHelper.tabScreen.
        when (caseIndex) {
            0 -> AirportField.tabScreen(
                rootController2,
                tabNavController2,
                sharedViewModel2,

                composer, ComposeUtils.updateChangedFlags(changedBits or 1)
            )
            1 -> SupportTabHost(
                rootController2,
                tabNavController2,
                sharedViewModel2,
                composer, ComposeUtils.updateChangedFlags(changedBits or 1)
            )
            2 -> ComposeScreens.timeTableTab(
                rootController2,
                tabNavController2,
                sharedViewModel2,
                composer, ComposeUtils.updateChangedFlags(changedBits or 1)
            )
            else -> {

                ViewModelProviderHelper.tabScreen(
                    rootController2,
                    tabNavController2,
                    sharedViewModel2,
                    composer, ComposeUtils.updateChangedFlags(changedBits or 1)
                )
            }
        }
    }
}
