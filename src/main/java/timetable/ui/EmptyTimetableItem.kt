/*
 * Shows a single text row with the empty bus timetable string; as a LazyItemScope extension it is
 * called only inside a lazy list item.
 */
package timetable.ui

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.resources.UiComponents
import app.ui2.ComposeSections
import com.altezo.android.R

@Composable
fun LazyItemScope.EmptyTimetableItem() {
    ComposeSections.showTextRow(UiComponents.stringResource(R.string.empty_bus_timetable))
}
