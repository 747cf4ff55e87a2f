// Stand-in glue, not first-commit code: the calendar library's month state (io.github.taltevio.composecalendar.header)
// under its minified names in package O8: a() = its shown month, b()/c() = its last/first month,
// d(month) = show that month); a_2.f / e_2.c = the save and
// restore halves of its saver (the shown, first and last months as ISO texts such as 2026-12).
package O8

import androidx.compose.runtime.saveable.SaverScope
import io.github.taltevio.composecalendar.header.MonthState
import io.github.taltevio.composecalendar.header.MonthStateImpl
import java.time.YearMonth

fun MonthState.a(): YearMonth = currentMonth

/** The last month the calendar may show. */
fun MonthState.b(): YearMonth = maxMonth

/** The first month the calendar may show. */
fun MonthState.c(): YearMonth = minMonth

/** Shows [month]. */
fun MonthState.d(month: YearMonth) {
    currentMonth = month
}

object a_2 {
    @JvmField
    val f: (SaverScope, Any?) -> Any? = { _, value ->
        val state = value as MonthState
        arrayListOf(state.currentMonth.toString(), state.minMonth.toString(), state.maxMonth.toString())
    }
}

object e_2 {
    @JvmField
    val c: (Any) -> Any? = { saved ->
        val months = (saved as List<*>).map { YearMonth.parse(it as String) }
        MonthStateImpl(months[0], months[1], months[2])
    }
}
