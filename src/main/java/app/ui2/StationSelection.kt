package app.ui2

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.selectstation.navigateToSelectStation
import com.altezo.android.model.StationDTO

/**
 * A station picked on the timetable's station selection: handed back to the previous screen under "stationSelect"
 * (the key its observers read), then the selection closes.
 */
fun ComposeSections.selectStation(
    navController: NavController,
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?,
    station: StationDTO,
) {
    navController.previousBackStackEntry?.savedStateHandle?.set("stationSelect", station)
    navigateToSelectStation(focusManager, keyboard, navController)
}
