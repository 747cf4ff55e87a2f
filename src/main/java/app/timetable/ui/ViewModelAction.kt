package app.timetable.ui

import com.altezo.android.viewmodel.TimetableViewModel

/** The train timetable's dialog actions on its view model; each kind (the screen uses 1) closes the full-bookmarks notice. */
class ViewModelAction(private val viewModel: TimetableViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.clearIsFailLimited()
    }
}
