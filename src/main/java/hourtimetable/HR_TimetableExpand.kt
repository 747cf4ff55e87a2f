package hourtimetable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.common.emptyView
import app.compose.resources.UiComponents.stringResource
import app.state.commentSection
import com.altezo.android.R
import com.altezo.android.viewmodel.TimetableViewModel
import listener.AdViewHolder
import lowered.call

/**
 * Items of the train timetable result's list (app.timetable.ui3.TimetableListContent), by [kind]: 2 the message in
 * place of the departures when there are none ([target] the view model: its filter's own message while a filter is
 * set, as drawTimetableList words them), 3 the premium users' footer, the timetable's comment link ([target] the
 * screen's actions).
 */
class HR_TimetableExpand(private val target: Any, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        if (kind == 2) {
            if ((target as TimetableViewModel).filters.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.empty_filter_train_timetable),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    style = TextStyle(color = ColorPalette.textPrimary, fontSize = 13.sp, fontWeight = FontWeight(700))
                )
            } else {
                emptyView(text = stringResource(R.string.msg_empty_result_search_train))
            }
        } else {
            commentSection(target as AdViewHolder)
        }
    }
}
