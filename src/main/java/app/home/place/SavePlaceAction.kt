/*
 * Click handler that saves the place for placeType only when the view model reports a location in
 * its data, otherwise sets errorNoSelected to true, and logs the click either way.
 */
package app.home.place

import U.*

import androidx.compose.runtime.MutableState

import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel

import common.popIfNotRoot

import navigation.NavBuilderAction

import androidx.navigation.NavController

class SavePlaceAction(
    private val viewModel: HomePlaceViewModel,
    private val placeType: Int,
    private val fromTransit: Boolean,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
    private val errorNoSelected: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (viewModel.isLocationExistInData()) {
            val type = placeType
            viewModel.savePlace(type)
            // Coming from transit, it pops the back stack if not at the root and switches the
            // bottom tab; otherwise placeType 1, for example, yields
            // "RegisterPlaceCompletedRoute?place_type=1" for navController.p.
            if (fromTransit) {
                navController.popIfNotRoot()
                sharedViewModel.setBottomTabRoute("TrainsitNavTab")
            } else {
                navController.p(
                    "RegisterPlaceCompletedRoute?place_type=%s".format(type),
                    NavBuilderAction(navController, 8)
                )
            }
        } else {
            errorNoSelected.value = true
        }
        viewModel.logClick("mypage_mydata-home_setting", "free_mydata_spot")
    }
}
