/*
 * Function0 that forwards the stored view model, controller and states to
 * HistoryScreen.PlaceTypeSelector, along with placeType clamped to 0, 1 or 2.
 */
package app.mydata3

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import app.compose.theme.HistoryScreen
import com.altezo.android.viewmodel.MyDataViewModel
import androidx.navigation.NavHostController

class PlaceTypeSelectorLambda(
    private val viewModel: MyDataViewModel,
    private val tabController: NavHostController,
    private val placeTypeSelected: MutableIntState,
    private val isDisplayRegisterPlace: MutableState<Boolean>,
    private val placeType: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any value beyond 1 selects the last place type
        val selectedType = when (this.placeType) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        HistoryScreen.PlaceTypeSelector(this.viewModel, this.tabController, this.placeTypeSelected, this.isDisplayRegisterPlace, selectedType);
    }
}
