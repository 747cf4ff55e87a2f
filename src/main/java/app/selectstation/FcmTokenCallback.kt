package app.selectstation

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.navigation.NavigationUtils

// Closing the station selection after a pick (the list actions call it
// FcmTokenCallback.b / onStationSelected and SelectStationActivity.closeScreen; SelectStationScreen.kt's
// closeSelectStationScreen is the same step): focus cleared and keyboard hidden before the pop, so the IME does not
// stay on the previous screen.
object FcmTokenCallback {
    @JvmStatic
    fun onStationSelected(focusManager: FocusManager, keyboard: SoftwareKeyboardController?, navController: NavController) {
        focusManager.clearFocus()
        keyboard?.hide()
        NavigationUtils.popIfNotRoot(navController)
    }

    @JvmStatic
    fun b(focusManager: FocusManager, keyboard: SoftwareKeyboardController?, navController: NavController) =
        onStationSelected(focusManager, keyboard, navController)
}

object SelectStationActivity {
    @JvmStatic
    fun closeScreen(focusManager: FocusManager, keyboard: SoftwareKeyboardController?, navController: NavController) =
        FcmTokenCallback.onStationSelected(focusManager, keyboard, navController)
}
