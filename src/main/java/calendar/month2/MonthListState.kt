/*
 * Keeps a lazy month list and a CalendarController in sync both ways. Changes to the controller's
 * month scroll the list, and settled scrolls write the month back to the controller. Item index i
 * stands for minMonth plus i months.
 */
package calendar.month2

import U.*

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import calendar.month.CalendarController
import calendar.util.whenScrollSettles
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MonthListState(
    private val coroutineScope: CoroutineScope,
    val monthState: CalendarController,
    val listState: LazyListState
) {
    /**
     * The month is recomputed only when firstVisibleItemIndex changes.
     */
    val currentMonth: State<YearMonth> = derivedStateOf {
        monthAt(listState.firstVisibleItemIndex)
    }

    /**
     * For example, index 3 gives minMonth plus three months, and index 0 gives minMonth itself.
     */
    fun monthAt(index: Int) : YearMonth = monthState.minMonth.plusMonths(index.toLong())

    init {
        snapshotFlow { monthState.currentMonth }
            .onEach { month ->
                if (month != currentMonth.value) {
                    coroutineScope.launch {
                        // This reverses monthAt: the whole-month distance from minMonth is the
                        // item index.
                        val index = ChronoUnit.MONTHS.between(monthState.minMonth, month).toInt()
                        listState.scrollToItem(index)
                    }
                }
            }
            .launchIn(coroutineScope)

        val scrollInProgress = snapshotFlow { listState.isScrollInProgress }
        // whenScrollSettles runs with listState as its receiver. Each value it emits after a
        // scroll ends becomes the controller's current month.
        with(listState) { scrollInProgress.whenScrollSettles() }
            .onEach { monthState.currentMonth = it }
            .launchIn(coroutineScope)
    }

    /**
     * Equality and hashCode use only monthState and listState and ignore coroutineScope.
     */
    override fun equals(other: Any?) =
        if (this === other) true
        else if (other?.javaClass != MonthListState::class.java) false
        else {
            other as MonthListState
            if (monthState != other.monthState) false
            else if (listState != other.listState) false
            else true
        }

    override fun hashCode() : Int {
        var result = monthState.hashCode()
        result = 31 * result + listState.hashCode()
        return result
    }
}
