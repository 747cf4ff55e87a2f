package app.selectstation

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController

/** Closes the station selection once a station is handed back: FcmTokenCallback.onStationSelected under its other name. */
fun navigateToSelectStation(focusManager: FocusManager, keyboard: SoftwareKeyboardController?, navController: NavController) =
    FcmTokenCallback.onStationSelected(focusManager, keyboard, navController)
