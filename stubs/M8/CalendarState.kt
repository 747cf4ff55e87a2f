// Stand-in glue, not first-commit code: the calendar library's state and defaults under their minified names in
// package M8: c_2 = the calendar's state (a = its month state); f_2.a = the default month container, which shows
// the month's content without padding.
package M8

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import io.github.taltevio.composecalendar.header.MonthState

class c_2(@JvmField val a: MonthState) {
    /** The month state under the library's name (airplane.timetable.ScreenActionLambda 9 reads it as monthState). */
    val monthState: MonthState get() = a
}

object f_2 {
    @JvmField
    val a: Function3<Any?, Composer, Int, Unit> = { content, composer, _ ->
        @Suppress("UNCHECKED_CAST")
        (content as (PaddingValues, Composer, Int) -> Unit).invoke(PaddingValues(), composer, 0)
    }
}
