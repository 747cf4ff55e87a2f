// Aliases, not first-commit code: FontWeight's constants under the shortened names that lowered code reads them by
// (FontWeight.c = Normal, f = Bold, e and j = SemiBold, h = Medium, as settled in docs/shortened-names.tsv).
package U

import androidx.compose.ui.text.font.FontWeight

val FontWeight.Companion.c: FontWeight get() = Normal
val FontWeight.Companion.f: FontWeight get() = Bold
val FontWeight.Companion.e: FontWeight get() = SemiBold
val FontWeight.Companion.h: FontWeight get() = Medium
val FontWeight.Companion.j: FontWeight get() = SemiBold
