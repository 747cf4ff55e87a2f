/*
 * Reads the timetable, premium, date, search and scroll-view states during composition, casts each
 * to the type TimetableListContent.render takes, and passes them on. The expand, list and route
 * states and the callback are forwarded unread. A non-Boolean premium value, a non-Number date or
 * a null scroll view throws.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.widget.NestedScrollView
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO

/** Reads the current timetable states and renders the timetable list content. */
class TimetableContentComposable(
    val timetableDataState: MutableState<Any?>,
    val isPremiumState: MutableState<Any?>,
    val searchDateState: MutableState<Any?>,
    val searchState: MutableState<Any?>,
    val scrollViewState: MutableState<Any?>,
    val expandState: MutableState<Any?>,
    val listState: MutableIntState,
    val routeState: MutableState<Any?>,
    val timetableCallback: TimetableActions,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With no changed arguments and skipping allowed, the group is skipped and no state is
        // read.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val listLine = (timetableDataState.value as TimetableDTO?)?.timetableList?.listLine
            val isPremium = isPremiumState.value as Boolean
            // Going through Number lets either an Int or a Long date value work.
            val searchDate = (searchDateState.value as Number).toLong()
            val lineCode = (searchState.value as BusTrainTimetableDataSearch?)?.lineCode ?: ""
            // The !! throws NullPointerException while the scroll view state is still null.
            val scrollView = scrollViewState.value!! as NestedScrollView
            TimetableListContent.render(
                isPremium,
                searchDate,
                lineCode,
                listLine,
                expandState,
                scrollView,
                listState,
                routeState,
                timetableCallback,
                composer,
                12582912,
            )
        }
    }
}
