package app.data

import androidx.core.widget.NestedScrollView

/** Holds the scroll view that a torvofen timetable's capture layout makes (TorvofenTimetableScreenLambda kind 5). */
class ScrollViewHolder {
    var scrollView: NestedScrollView? = null
}
