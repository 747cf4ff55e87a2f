package app.mydata

import com.altezo.android.viewmodel.MyDataStationViewModel

/** The fold/unfold toggles of the saved stations: kind 0 the bookmarks, any other the search history. */
class AdParamsBuilder(private val viewModel: MyDataStationViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) viewModel.setStateExpandedBookMark() else viewModel.setStateExpandedHistory()
    }
}
