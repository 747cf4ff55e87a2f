// Alias, not first-commit code: b1.u_2 is Compose's TextUnit under its shortened name (androidx.compose.ui.unit);
// b1.u_2(size) is the boxed value as lowered code writes it.
package b1

import androidx.compose.ui.unit.TextUnit

typealias u_2 = TextUnit

fun u_2(value: TextUnit): TextUnit = value
