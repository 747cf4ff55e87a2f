// Alias, not first-commit code: b1.h_2 is Compose's Dp under its minified name; its a is the value in dp (import b1.a).
package b1

import androidx.compose.ui.unit.Dp

typealias h_2 = Dp

val Dp.a: Float get() = value
