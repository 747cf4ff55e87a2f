/*
 * Closes the current screen and sends the shared view model to the bookmark detail screen inside
 * the MyData bottom tab, as a no-argument callback whose inputs are all fixed at construction.
 */
package app.timetable.select

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.ui2.ComposeSections
import com.altezo.android.viewmodel.SharedViewModel

/**
 * Callback (Function0) that clears the bookmark limit state and opens the
 * bookmark detail screen in the MyData tab.
 */
internal class BookmarkDetailNavigation(
    private val bookmarkLimitState: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val isTimetableTab: Boolean,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        // The limit flag is reset first, so the state that triggered this callback is already
        // false when navigation starts.
        bookmarkLimitState.value = false
        ComposeSections.hideKeyboardAndPopBack(focusManager, keyboardController, navController)
        sharedViewModel.setBottomTabRoute("MyDataNavTab")
        // A timetable caller opens tab 0 and any other caller opens tab 1, so a false flag gives
        // the route "BookmarkDetailScreen?tabIndex=1".
        val tabIndex = if (!isTimetableTab) 1 else 0
        sharedViewModel.setTabMyDataRoute(
            String.format("BookmarkDetailScreen?tabIndex=%s", tabIndex)
        )
    }
}
