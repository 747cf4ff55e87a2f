/*
 * Pairs a list of untyped day entries with a first-week-of-month flag.
 */
package app.schedule

data class WeekDays (
        val isFirstWeekOfTheMonth: Boolean,
        val days: ArrayList<Any?>
)
