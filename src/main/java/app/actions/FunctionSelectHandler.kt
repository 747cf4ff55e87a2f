package app.actions

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.compose.theme.ComposeScreens
import app.transit.ui.BaseViewModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.gson.Gson

/**
 * A saved station's chosen function (app/mapsearch/StationSearchContent.java's ActionSelectDialog): the dialog
 * closes ([showFlag]); the view model's picked station becomes the form's departure (0) or arrival
 * (1), or (2) a station's timetable search, a spot's renaming. [kind] only tells the call sites apart.
 */
class FunctionSelectHandler(
    private val kind: Int, private val navController: NavController, private val sharedViewModel: SharedViewModel,
    private val viewModel: BaseViewModel, private val showFlag: State<*>,
) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(choice: Int) {
        (showFlag as MutableState<Boolean>).value = false
        val station = (viewModel as MyDataStationViewModel).itemSelected ?: return
        when {
            choice < 0 -> Unit
            choice < 2 || !station.isSpot() -> ComposeScreens.navigateStationSelection(sharedViewModel, station, choice + 1)
            else -> navController.navigate(String.format("Edit_MyData_SpotName_Screen?station_data=%s", Uri.encode(Gson().toJson(station))))
        }
    }
}
