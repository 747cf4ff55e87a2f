/*
 * Runs one of several no-argument actions chosen by kind: 0 saves the view model's changed data
 * and logs a click, 1 flips a boolean state, and any other kind only casts target.
 */
package app.mydata.ui

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.BookmarkDetailViewModel

class ActionCallback(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // MyDataContent builds kind 0 for its save button, passing its callback as target.
                val viewModel = (target as T3.i_2).d as BookmarkDetailViewModel
                viewModel.saveDataAfterChange()
                viewModel.logClick("mydata_train_edit", "paid_mydata_result-timetable")
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableState<Boolean>
                state.value = !state.value
            }
            else -> {
                // Only the type of the target is checked here.
                target as L8.c_2
            }
        }
    }
}
