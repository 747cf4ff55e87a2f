// Alias, not first-commit code: String.p(n) is the standard library's padStart(n, '0') under its shortened name, as
// the lowered timetable code calls it for two-digit clock values.
package U

fun String.p(length: Int): String = padStart(length, '0')
