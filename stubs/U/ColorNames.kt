// Aliases, not first-commit code: Color's constants under the shortened names lowered code reads them by
// (n0.t_2.a .. m, as settled in docs/shortened-names.tsv).
package U

import androidx.compose.ui.graphics.Color

val Color.Companion.a: Color get() = Black
val Color.Companion.b: Color get() = DarkGray
val Color.Companion.c: Color get() = Gray
val Color.Companion.d: Color get() = LightGray
val Color.Companion.e: Color get() = White
val Color.Companion.f: Color get() = Red
val Color.Companion.g: Color get() = Green
val Color.Companion.h: Color get() = Blue
val Color.Companion.i: Color get() = Yellow
val Color.Companion.j: Color get() = Cyan
val Color.Companion.k: Color get() = Magenta
val Color.Companion.l: Color get() = Transparent
val Color.Companion.m: Color get() = Unspecified
