/*
 * Acts as a no-argument function that, when invoked, passes one airplane timetable save to a
 * single bookmark handler of the callback.
 */
package app.mydata.ui

import U.*

import actions.AdResult
import com.altezo.android.model.AirplaneTimetableDataSave

// Forwards the element to the callback method selected by kind.
class BookmarkCallbackAction(
    val callback: AdResult,
    val element: AirplaneTimetableDataSave,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 2 both reach onBookmarkClick, and any value outside 0 to 3, including
        // negatives, reaches onBookmarkLongClick.
        when (kind) {
            0 -> callback.onBookmarkClick(element)
            1 -> callback.onBookmarkEdit(element)
            2 -> callback.onBookmarkClick(element)
            3 -> callback.onBookmarkDelete(element)
            else -> callback.onBookmarkLongClick(element)
        }
    }
}
