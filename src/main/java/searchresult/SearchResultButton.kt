/*
 * Draws one lazy-list item: a right-aligned, bold caption that turns a stored millisecond
 * timestamp into a year-month-day date and puts it into the timetable_date string resource. The
 * date is read from shared state each time the item composes, so a new value in that state shows
 * up on the next composition.
 */
package searchresult

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents.stringResource
import app.text.SearchUiHelpers
import com.altezo.android.R
import lowered.call

/**
 * The train timetable result's "revision_date" item (app.timetable.ui3.TimetableListContent, [context] 1): the date
 * the timetable holds as of ([revisionDateData], milliseconds), under the departures as timetableList words it.
 */
class SearchResultButton(
    private val context: Int,
    private val revisionDateData: MutableState<Any?>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The list scope goes unused; only the state's value and the changed flags feed the body.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        // The cast needs a non-null Number in the state; null or any other type throws during
        // composition.
        Text(
            text = stringResource(
                R.string.timetable_date,
                SearchUiHelpers.formatTimestamp((revisionDateData.value as Number).toLong(), "yyyy年MM月dd日"),
            ),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            color = ColorPalette.textSecondary,
            textAlign = TextAlign.End,
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 30.dp, top = 12.dp),
        )
    }
}
