/*
 * Opens the shared select-option screen for the departure station, the arrival station or the
 * train type, chosen by the kind given at construction. Every branch does nothing while the view
 * model's route code is null. Kind 0 builds its route string by hand and logs nothing. The other
 * kinds log a screen view first and build the route with buildSelectOptionRoute.
 */
package app.torvofen

import app.compose.theme.buildSelectOptionRoute
import app.compose.theme.selectOptionRoute as selectOptionScreenClass
import app.util.screenClassName
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import com.google.gson.Gson
import android.net.Uri
import androidx.navigation.NavController

/**
 * Kind 0 is departure and 1 is arrival; any other value, such as 2, falls through to the
 * train-type picker.
 */
class StationPickerNavigation(private val viewModel: TorvofenTimetableViewModel, private val navController: NavController, private val kind:Int):()->Unit{
    override fun invoke():Unit { when(kind){
        0->{
            // Without a route code the tap is ignored, with no navigation and no log.
            if (viewModel.getRouteCode() != null) {
                // The station list and the current departure are put into the route as URI-encoded JSON,
                // and an unset departure becomes an empty data_selected value.
                navController.navigate(
                    "SelectSingleOption_Screen?type_option=torvofen_departure&data_source=${
                        Uri.encode(Gson().toJson(
                            viewModel.getStationList()
                        ))
                    }&data_selected=${
                        if (viewModel.departure.value != null) Uri.encode(Gson().toJson(
                            viewModel.departure.value
                        )) else ""
                    }"
                )
            }
        }
        1->{
            if (viewModel.getRouteCode() != null) {
                // The screen view is logged before navigating, under the section-station name with
                // the select-option screen's class name.
                viewModel.logScreenView(
                    screenName = "torvofen_section-station",
                    svId = screenClassName(selectOptionScreenClass())
                )
                // The arrival picker gets the station list as its options and the current arrival,
                // possibly null, as the selection.
                navController.navigate(
                    buildSelectOptionRoute(
                        "torvofen_arrival",
                        viewModel.getStationList(),
                        viewModel.arrival.value
                    )
                )
            }
        }
        else->{
            // Same route-code guard as the other kinds.
            if (viewModel.getRouteCode() != null) {
                viewModel.logScreenView(
                    screenName = "torvofen_section-type",
                    svId = screenClassName(selectOptionScreenClass())
                )
                // The train-type picker gets the kind list as its options and the current train
                // value as the selection, after the section-type screen view is logged.
                navController.navigate(
                    buildSelectOptionRoute(
                        "torvofen_train",
                        viewModel.getKindList(),
                        viewModel.train.value
                    )
                )
            }
        }
    }}
            
}
