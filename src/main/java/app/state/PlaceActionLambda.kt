/*
 * Three click handlers for place and station screens, each fixing kind and its captured state at
 * construction and doing its work when invoked with no argument. f1 always holds the index or
 * position, f2 a MutableState the handler writes or reads, and f3 and f4 hold the remaining
 * objects in a per-kind order.
 */
package app.state

import app.navigation.NavigationUtils as ComposeUtils
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** No-argument click callbacks; [kind] selects which body runs. */
class PlaceActionLambda private constructor(
    private val kind: Int,
    private val f1: Int,
    private val f2: MutableState<*>,
    private val f3: Any?,
    private val f4: Any?,
) : Function0<Any?> {

    // kind 2: leaves edit mode and reloads, or navigates back
    constructor(
        modeEdit: MutableState<Boolean>,
        viewModel: MyDataStationViewModel,
        index: Int,
        navController: NavController
    ) : this(2, index, modeEdit, viewModel, navController)

    // kind 0: marks an entry as selected
    constructor(
        selecting: MutableIntState,
        index: Int,
        timetableSelected: MutableState<Pair<Int, String>>,
        name: String
    ) : this(0, index, timetableSelected, selecting, name)

    // kind 1: closes the delete dialog, removes the place and navigates back
    constructor(
        viewModel: HomePlaceViewModel,
        position: Int,
        navController: NavController,
        isDisplayPopupDelete: MutableState<Boolean>
    ) : this(1, position, isDisplayPopupDelete, viewModel, navController)

    override fun invoke(): Any = when (kind) {
        // f3 gets the index and f2 becomes the pair (1, f4); for index 4 and name "A", selecting
        // reads 4 and the selection becomes (1, "A").
        0 -> {
            (f3 as MutableIntState).intValue = f1
            (f2 as MutableState<Pair<Int, String?>>).value = 1 to (f4 as String?)
            Unit
        }
        // The dialog flag is cleared first, then the place at f1 is removed, then popIfNotRoot
        // runs.
        1 -> {
            val navigator = f4 as NavController
            (f2 as MutableState<Boolean>).value = false
            (f3 as HomePlaceViewModel).removePlace(f1)
            ComposeUtils.popIfNotRoot(navigator)
            Unit
        }
        else -> {
            // The cast happens before the branch, so f4 must be a NavController even when only the
            // edit-mode path runs.
            val navigator = f4 as NavController
            // In edit mode the handler leaves it via switchModeEdit and reloads the data for index
            // f1 instead of navigating.
            if (f2.value as Boolean) {
                (f3 as MyDataStationViewModel).apply {
                    switchModeEdit()
                    loadData(f1)
                }
            } else {
                ComposeUtils.popIfNotRoot(navigator)
            }
            Unit
        }
    }
}
