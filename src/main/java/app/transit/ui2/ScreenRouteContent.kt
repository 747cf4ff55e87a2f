/*
 * Recomposition callback that calls a transit screen again with its captured arguments: kind 0
 * calls MyDataTransitScreen, any other kind calls TransitScreen.dataTransitScreen. changedBits is
 * or-ed with 1 before it goes through U.e_2.P, and the incoming changed value is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.ui2


import U.*
import androidx.compose.runtime.Composer
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import androidx.navigation.NavController

class ScreenRouteContent(val navController: NavController, val forceReload: Boolean, val sharedViewModel: SharedViewModel?, val viewModel: MyDataTransitViewModel, val changedBits: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                MyDataTransitScreen(this.navController, this.forceReload, this.sharedViewModel, this.viewModel, composer, U.e_2.P(this.changedBits or 1))
            }
            else -> {
                TransitScreen.dataTransitScreen(this.navController, this.forceReload, this.sharedViewModel, this.viewModel, composer, U.e_2.P(this.changedBits or 1))
            }
        }
    }
}
