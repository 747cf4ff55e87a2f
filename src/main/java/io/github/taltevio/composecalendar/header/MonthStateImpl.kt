package io.github.taltevio.composecalendar.header

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import java.time.YearMonth

/** The calendar's shown month, observable by composition, between minMonth and maxMonth. */
internal class MonthStateImpl(
    initialMonth: YearMonth,
    minMonth: YearMonth,
    maxMonth: YearMonth,
) : MonthState {
    override var minMonth by mutableStateOf(minMonth)
    override var maxMonth by mutableStateOf(maxMonth)
    override var currentMonth by mutableStateOf(initialMonth)

    companion object {
        /** Saves the shown month as its ISO text (such as 2026-12); min and max come from the caller. */
        fun Saver(minMonth: YearMonth, maxMonth: YearMonth): Saver<MonthState, Any> = Saver(
            save = { it.currentMonth.toString() },
            restore = { MonthStateImpl(YearMonth.parse(it as String), minMonth, maxMonth) },
        )
    }
}
