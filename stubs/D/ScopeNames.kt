// Alias, not first-commit code: D.d0_2 is foundation-layout's ColumnScope as the receiver of a lowered column's content
// (app/timetable/ui2/TimetableComposable 5, the route overview's rows).
package D

typealias d0_2 = androidx.compose.foundation.layout.ColumnScope
