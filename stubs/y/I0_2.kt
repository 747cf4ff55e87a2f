// Glue, not first-commit code: y.I0_2 is foundation's ScrollState under the shortened name the timetable columns use.
package y

typealias I0_2 = androidx.compose.foundation.ScrollState
