/*
 * Builds a no-argument action. It first calls a() on the keyboard controller when one is present,
 * then starts a coroutine that counts filtered rows and passes the resulting index to listState.a.
 * The counting runs inside the launched job, so the bookmark and history values are read when that
 * job runs, not when invoke is called.
 */
package app.timetable.select

import U.*

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.ui.UiHelpers
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Calls [keyboardController] (if non-null) and then scrolls [listState] past the
 * header rows, the bookmark section and the history section.
 */
class ResetAndLaunchAction(
    val listState: LazyListState,
    val keyboardController: SoftwareKeyboardController?,
    val bookmarkList: MutableState<*>,
    val historyList: MutableState<*>,
    val selectViewModel: TimetableSelectStationViewModel,
    val coroutineScope: CoroutineScope,
    val isChokinamiMode: Boolean,
) : Function0<Unit> {

    override fun invoke() {
        if (keyboardController != null) {
            (keyboardController as SoftwareKeyboardController).a()
        }
        coroutineScope.launch {
            // The scroll runs as its own job in the captured scope.
            coroutineScope.launch {
                val headerRows = if (!selectViewModel.isAllPlaceNotSetting()) 4 else 3
                // A non-premium user always counts as one bookmark row, whatever the list holds.
                val userPremium = selectViewModel.isUserPremium()
                // An empty section still occupies one row.
                val bookmarkRows = if (userPremium &&
                    UiHelpers.filterByMode(bookmarkList.value as List<*>, isChokinamiMode).isNotEmpty()
                ) {
                    UiHelpers.filterByMode(bookmarkList.value as List<*>, isChokinamiMode).size
                } else {
                    1
                }
                val bookmarkEnd = headerRows + bookmarkRows + 2
                val historyRows =
                    if (UiHelpers.filterByMode(historyList.value as List<*>, isChokinamiMode).isEmpty()) {
                        1
                    } else {
                        UiHelpers.filterByMode(historyList.value as List<*>, isChokinamiMode).size
                    }
                // Example: with a place set (4 header rows) and three filtered bookmarks for a
                // premium user, bookmarkEnd is 4 + 3 + 2 = 9. Five filtered history entries then
                // give an index of 9 + 5 + 1 = 15.
                listState.a(bookmarkEnd + historyRows + 1, 0)
            }
        }
    }
}
