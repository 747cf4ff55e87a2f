/*
 * Feeds a recording AdViewHolder to the timetable's action objects and checks which callbacks each
 * kind and flag fires. Recorder logs only the calls the tests look for; the rest are empty, so a
 * stray call to one of them would go unseen.
 */
package timetable.ui

import listener.AdViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test

/** The train timetable result's action buttons (share, capture, filter, save) as the screen builds them. */
class TimetableToggleActionTest {

    private class Recorder : AdViewHolder {
        val calls = mutableListOf<String>()
        override fun addBookmark() { calls += "addBookmark" }
        override fun remove() { calls += "remove" }
        override fun openCalendar() { calls += "openCalendar" }
        override fun onDateSelected(timeMillis: Long) {}
        override fun onPageChanged(position: Int) { calls += "page$position" }
        override fun onBusLineSelected(busLine: String) {}
        override fun onCaptureRequested() { calls += "capture" }
        override fun onDialogOpened() {}
        override fun openCountdown() {}
        override fun openFilter() { calls += "filter" }
        override fun openStationInTrainTab() {}
        override fun openTimetableInfo() {}
        override fun shareLink() { calls += "share" }
    }

    @Test
    fun saveButtonRemovesASavedTimetableAndSavesAnUnsavedOne() {
        val actions = Recorder()
        // Kind 5 is the save button: true calls remove and false calls addBookmark.
        TimetableToggleAction(true, actions, 5).invoke()
        TimetableToggleAction(false, actions, 5).invoke()
        assertEquals(listOf("remove", "addBookmark"), actions.calls)
    }

    @Test
    fun shareAndCaptureDoNothingWhileDisabled() {
        val actions = Recorder()
        TimetableToggleAction(true, actions, 3).invoke()
        TimetableToggleAction(true, actions, 4).invoke()
        // With false, kinds 3 and 4 record nothing, so the only entries come from the true calls
        // and the callback actions below.
        TimetableToggleAction(false, actions, 3).invoke()
        TimetableToggleAction(false, actions, 4).invoke()
        TimetableCallbackAction(actions, 3).invoke()
        TimetableCallbackAction(actions, 2).invoke()
        ListenerCallback(actions, 4, 0).invoke()
        // In order: kind 3 gives share, kind 4 gives capture, callback 3 gives filter, callback 2
        // gives openCalendar, and ListenerCallback passes 4 to onPageChanged.
        assertEquals(listOf("share", "capture", "filter", "openCalendar", "page4"), actions.calls)
    }
}
