/*
 * Holds the displayed month and its allowed range in Compose mutable state. Composables that read
 * these through the getters recompose when setCurrentMonth changes the month. Min and max are set
 * only at construction.
 */
package calendar.month

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.time.YearMonth

class CalendarController(
    initialMonth: YearMonth,
    minMonth: YearMonth,
    maxMonth: YearMonth,
) {
    private val currentMonth: MutableState<YearMonth> = mutableStateOf(initialMonth)
    private val minMonth: MutableState<YearMonth> = mutableStateOf(minMonth)
    private val maxMonth: MutableState<YearMonth> = mutableStateOf(maxMonth)

    fun getCurrentMonth(): YearMonth = this.currentMonth.value

    fun getMaxMonth(): YearMonth = this.maxMonth.value

    fun getMinMonth(): YearMonth = this.minMonth.value

    fun setCurrentMonth(value: YearMonth) {
        this.currentMonth.value = value
    }
}
