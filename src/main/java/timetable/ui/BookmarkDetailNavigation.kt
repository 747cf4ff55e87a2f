/*
 * Builds a click action that clears the timetable's fail-limit flag and switches to the MyData
 * bottom tab, opening BookmarkDetailScreen on a tab picked by actionIndex.
 */
package timetable.ui

import U.*

import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel

internal class BookmarkDetailNavigation(
    private val timetableViewModel: TimetableViewModel,
    private val sharedViewModel: SharedViewModel,
    private val actionIndex: Int
) : () -> Unit {
    override fun invoke() {
        // Index 0 opens tabIndex 1 and any other value opens tabIndex 0, so the index is swapped
        // rather than passed through.
        when (actionIndex) {
            0 -> {
                timetableViewModel.clearIsFailLimited()
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
                sharedViewModel.setTabMyDataRoute(
                    String.format("BookmarkDetailScreen?tabIndex=%s", 1))
            }
            else -> {
                timetableViewModel.clearIsFailLimited()
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
                sharedViewModel.setTabMyDataRoute(
                    String.format("BookmarkDetailScreen?tabIndex=%s", 0))
            }
        }
    }
}
