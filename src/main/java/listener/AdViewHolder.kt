package listener

/**
 * The actions of the train timetable result screen (TimetableSearchState) that its rows, buttons, sheets and
 * dialogs call. Its callers name this one interface listener.AdViewHolder, listeners.AdViewHolder,
 * callback.AdViewHolder, callback.ItemListener, app.result.AdViewHolder and app.ui.dialog.AdViewHolder; the
 * callers' own names for an action forward to it below.
 */
interface AdViewHolder {
    fun addBookmark()
    fun remove()
    fun openCalendar()
    fun onDateSelected(timeMillis: Long)
    fun onPageChanged(position: Int)
    fun onBusLineSelected(busLine: String)
    fun onCaptureRequested()
    fun onDialogOpened()
    fun openCountdown()
    fun openFilter()
    fun openStationInTrainTab()
    fun openTimetableInfo()
    fun shareLink()

    /** The timetable's comment link (app.state.commentSection, with [position]): the timetable's feedback page (shareLink). */
    val position: Int get() = -1
    fun onCLickComment(position: Int) = shareLink()

    /** A timetable row was tapped (ListenerCallback, TimetableRows). */
    fun selectTimetableItem(row: Int) = onPageChanged(row)
    fun onTimetableClick(row: Int) = onPageChanged(row)

    /** The search date row (TimetableCallbackAction 0 and 2). */
    fun onItemSelected() = openCalendar()

    /** TimetableCallbackAction 1: no screen builds that index. */
    fun onDismiss() {}

    /** The action buttons in their order share, capture, filter, save (TimetableToggleAction 3-5, TimetableCallbackAction 3). */
    fun onLoad() = shareLink()
    fun onShow() = onCaptureRequested()
    fun onClick() = openFilter()
    fun onHide() = addBookmark()

    /**
     * The functions sheets' names (app.ui.dialog.AdCloseAction): a route search from the train or bus, its own
     * timetable, its countdown.
     */
    fun destroy() = openStationInTrainTab()
    fun pause() = openTimetableInfo()
    fun hide() = openCountdown()

    /** The bus timetable screen's names (timetable.ui.TimetableActions): the shared actions forward to the ones above. */
    fun changeSearchDate(date: Long) = onDateSelected(date)
    fun openBusFacilities(busLine: String) = onBusLineSelected(busLine)
    fun openTransit() = openStationInTrainTab()

    /** Actions that only the bus timetable screen has (its feedback, bookmark and diagram dialogs, the bottom bar). */
    fun closeDialog() {}
    fun openFeedback() {}
    fun showFeedbackDialog() {}
    fun showBookmarkDialog() {}
    fun onBottomNav() {}
    fun openBusDiagram() {}
}
