/*
 * Click action chosen by actionId: 0 clones the data and then switches to edit mode, 1 and 3 open
 * and close history, 2 and any other value open and close bookmarks.
 */
package app.transit.ui2

import com.altezo.android.viewmodel.MyDataTransitViewModel

class ModeAndExpandAction(val viewModel: MyDataTransitViewModel, val actionId: Int) : Function0<Unit> {
    override fun invoke() {
        when (this.actionId) {
            0 -> {
                viewModel.cloneDataForEdit()
                viewModel.switchModeEdit()
            }
            1 -> viewModel.setStateExpandedHistory(true)
            2 -> viewModel.setStateExpandedBookMark(true)
            3 -> viewModel.setStateExpandedHistory(false)
            else -> viewModel.setStateExpandedBookMark(false)
        }
    }
}
