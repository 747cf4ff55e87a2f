package app.mydata

import com.altezo.android.viewmodel.MyDataStationViewModel

/**
 * The saved stations' actions: kind 0 folds or unfolds the bookmarks, 1 the search history, 2 (MyDataStationContent's
 * 保存, which calls it StationListAction) saves the edited lists of station type [type] and leaves edit mode.
 */
class AdParamsBuilder(private val viewModel: MyDataStationViewModel, private val type: Int, private val kind: Int) : () -> Unit {
    constructor(viewModel: MyDataStationViewModel, kind: Int) : this(viewModel, 0, kind)

    override fun invoke() {
        when (kind) {
            0 -> viewModel.setStateExpandedBookMark()
            1 -> viewModel.setStateExpandedHistory()
            else -> {
                viewModel.saveDataAfterChange(type)
                viewModel.switchModeEdit()
            }
        }
    }
}
