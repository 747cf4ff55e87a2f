package app.transit.result

import app.data.ScrollViewHolder as ColumnScope
import com.altezo.android.viewmodel.TransitResultPageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun TabIndexSelectLambda(col: Int, row: Int, self: TransitResultPageViewModel, scope: ColumnScope) {
    // Only react when this tab has just become the selected one
    if (col == row && self.tabIndexSelectSave != row) {
        CoroutineScope(Dispatchers.Main).launch { DelayedViewPostLambda(scope) }
    }
    // Saved on every call, so the next call compares against the latest selected row.
    self.tabIndexSelectSave = row
}
