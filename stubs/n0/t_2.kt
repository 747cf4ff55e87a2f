// Alias, not first-commit code: n0.t_2 is Compose's Color under its shortened name; n0.t_2(packed) boxes a packed
// colour value, and its constants n0.t_2.a .. m are Color.Companion extensions in stubs/U/ColorNames.kt (import U.*).
package n0

import androidx.compose.ui.graphics.Color

typealias t_2 = Color

fun t_2(packed: Long): Color = Color(packed.toULong())

/** n0.t_2(color): the boxing of a colour that is already a Color (lowered code boxes it before handing it on). */
fun t_2(color: Color): Color = color
