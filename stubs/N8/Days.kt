// Stand-in glue, not first-commit code: the calendar library's day cell types under their minified names in package
// N8: a_2 = a day (b() = its date, c() = whether it lies in the shown month, d() = whether it is today);
// b_2 = what a day cell is drawn from (a = the day).
package N8

import io.github.taltevio.composecalendar.day.Day
import java.time.LocalDate

data class a_2(override val date: LocalDate, override val isCurrentDay: Boolean, override val isFromCurrentMonth: Boolean) : Day {
    fun b(): LocalDate = date
    fun c(): Boolean = isFromCurrentMonth
    fun d(): Boolean = isCurrentDay
}

class b_2(@JvmField val a: a_2)
