package app.data

import androidx.core.widget.NestedScrollView

/**
 * Holds the scroll view that a capture layout makes (a torvofen timetable's: TorvofenTimetableScreenLambda kind 5; the
 * route result page's, which is its capture source too).
 */
class ScrollViewHolder : source.CaptureSource {
    var scrollView: NestedScrollView? = null
}
