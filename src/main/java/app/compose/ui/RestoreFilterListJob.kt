package app.compose.ui

import U.*

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.TimetableViewModel

class RestoreFilterListJob(
    private val filters: SnapshotStateList<*>,
    private val owner: TimetableViewModel,
    private val navController: NavController
) {
    fun run() {//execute
        // Runs only while the filter list is empty, so existing filters are never overwritten.
        if (!filters.isEmpty()){
            return
        }
        // Take the handed-over filter conditions (TimetableSearchState.openFilter leaves them on the screen below this
        // one) and clear them from the saved state
        val list = navController.previousBackStackEntry?.savedStateHandle?.let { handle ->
            val value = handle.get<Any>("TIME_TABLE_FILTER_CONDITION")
            // Removing the key stops a later run on this entry from restoring the same list again.
            handle.remove<Any>("TIME_TABLE_FILTER_CONDITION")
            @Suppress("UNCHECKED_CAST")
            value as List<Nothing>?
        }
        AppUiUtils.requireObjectSelf("TIME_TABLE_FILTER_CONDITION $list")
        owner.restoreFilterList(list)
    }
}
