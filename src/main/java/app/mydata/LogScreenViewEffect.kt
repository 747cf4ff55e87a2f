/*
 * When invoked, it first observes the "stationData" entry of the current back stack entry's
 * SavedStateHandle, with that entry as the lifecycle owner. It then logs a screen view through the
 * view model, using a label chosen by the station type. If there is no current entry or no handle,
 * observation is skipped, but the screen view is still logged.
 */
package app.mydata

import U.*

import androidx.navigation.NavController
import androidx.lifecycle.getLiveData
import app.compose.theme.ConditionScreen
import app.screens.LambdaDispatcher
import app.wiring.FunctionObserver
import com.altezo.android.viewmodel.MyDataStationViewModel

/**
 * Observes the station data in the current back stack entry's SavedStateHandle
 * and logs the screen view.
 */
class LogScreenViewEffect(
    private val backStackOwner: NavController,
    private val viewModel: MyDataStationViewModel,
    private val type: Int,
) {
    suspend operator fun invoke() {
        // The !! inside the block assumes that the current back stack entry is still present when
        // observe is called.
        backStackOwner.currentBackStackEntry?.savedStateHandle?.let { handle ->
            handle.getLiveData<Any?>("stationData")
                .observe(backStackOwner.currentBackStackEntry!!,
                    FunctionObserver(LambdaDispatcher(23, viewModel, handle)))
        }

        // ConditionScreen.isFavoriteType(type) chooses between the favourite label and the plain
        // station label.
        val label = if (ConditionScreen.isFavoriteType(type)) {
            "mydata_spot-favorite"
        } else {
            "mydata_spot-station"
        }
        // The %s is filled with the literal text {type_station}, so the logged path is
        // MyData_Station_Screen?type_station={type_station}.
        viewModel.logScreenView(label, "MyData_Station_Screen?type_station=%s".format("{type_station}"))
    }
}
