/*
 * Handles a click on a bookmark row by reading the entry at index from bookmarkList. It stores a
 * copy whose payload is bookmarkType under "stationSelect" in the previous back stack entry's
 * saved state. It then calls FcmTokenCallback.onStationSelected with the focus manager, keyboard
 * controller and navigator. Both kind branches perform the same steps.
 */
package app.selectstation

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import com.altezo.android.model.StationDTO
import androidx.compose.ui.focus.FocusManager

/**
 * Click on a bookmarked station or spot: hands the entry, tagged with [bookmarkType],
 * back to the previous screen as "stationSelect" and closes the selection.
 */
class BookmarkClickAction(
    val bookmarkList: MutableState<*>,
    val index: Int,
    val navigator: androidx.navigation.NavController,
    val bookmarkType: Int,
    val focusManager: FocusManager,
    val focusRequester: SoftwareKeyboardController,
    val kind: Int
) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                 // bookmarkList must hold a List of StationDTO. Any other value throws
                 // ClassCastException, and an index outside the list throws
                 // IndexOutOfBoundsException.
                 val station: StationDTO = (bookmarkList.value as List<*>)[index] as StationDTO
                 // With no previous back stack entry the safe calls skip the store, yet
                 // onStationSelected below still runs.
                 navigator.previousBackStackEntry?.savedStateHandle?.set("stationSelect", station.copy(payload = bookmarkType))
                 FcmTokenCallback.onStationSelected(focusManager, focusRequester, navigator)
            }
            else -> {
                 val spot: StationDTO = (bookmarkList.value as List<*>)[index] as StationDTO
                 navigator.previousBackStackEntry?.savedStateHandle?.set("stationSelect", spot.copy(payload = bookmarkType))
                 FcmTokenCallback.onStationSelected(focusManager, focusRequester, navigator)
            }
        }
    }

}
