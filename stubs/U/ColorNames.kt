// Aliases, not first-commit code: Color's constants under the shortened names lowered code reads them by
// (n0.t_2.b .. i and Color.h / Color.i, each settled from its first-commit uses in docs/shortened-names.tsv; the
// other letters have no use in the first commit).
package U

import androidx.compose.ui.graphics.Color

val Color.Companion.b: Color get() = Black
val Color.Companion.c: Color get() = Gray
val Color.Companion.e: Color get() = White
val Color.Companion.h: Color get() = Transparent
val Color.Companion.i: Color get() = Unspecified
