package app.mydata2

import com.altezo.android.viewmodel.MyDataTrafficViewModel

/** The fold/unfold toggles of the saved traffic lines: kind 0 the bookmarks, any other the history. */
class AirportSwapAction(private val viewModel: MyDataTrafficViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) viewModel.setStateExpandedBookMark() else viewModel.setStateExpandedHistory()
    }
}
