package app.result

/** The commute-pass alarm's result as timetable.ui.CallbackAction (kind 15) saves it: the screen's view model. */
interface AdResult {
    val viewModel: Any?
}
