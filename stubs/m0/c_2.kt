// Alias, not first-commit code: m0.c_2 is Compose's Offset under its shortened name; m0.c_2(offset) is the boxing
// of an offset that lowered code does before storing it in a state.
package m0

typealias c_2 = androidx.compose.ui.geometry.Offset

fun c_2(offset: androidx.compose.ui.geometry.Offset): androidx.compose.ui.geometry.Offset = offset
