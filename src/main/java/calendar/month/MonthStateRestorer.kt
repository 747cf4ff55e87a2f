/*
 * Rebuilds a CalendarController from the string map written by the save mode of CalendarNavLambda,
 * parsing each of the three months back into a YearMonth.
 */
package calendar.month

import java.time.YearMonth

class MonthStateRestorer : (Map<String, Any?>) -> CalendarController {
    override fun invoke(restoreMap: Map<String, Any?>): CalendarController {
        // A missing key or a non-string value fails the cast, and malformed text makes
        // YearMonth.parse throw.
        val currentMonth = YearMonth.parse(restoreMap["currentMonth"] as String)
        val minMonth = YearMonth.parse(restoreMap["minMonth"] as String)
        val maxMonth = YearMonth.parse(restoreMap["maxMonth"] as String)
        return CalendarController(
            initialMonth = currentMonth,
            minMonth = minMonth,
            maxMonth = maxMonth,
        )
    }

    companion object {
        val restorer = MonthStateRestorer()
    }
}
