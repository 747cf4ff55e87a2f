// Aliases, not first-commit code: more Compose members under the shortened names that lowered code uses
// (served: androidx.compose.runtime, ui, material3): material3 Shapes' a, b, c (extraSmall, small, medium), MutableFloatState.h() = floatValue, density.f0(dp) = toPx, composer.d(float) = changed(float).
package U

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

val Shapes.a: Shape get() = extraSmall
val Shapes.b: Shape get() = small
val Shapes.c: Shape get() = medium

fun MutableFloatState.h(): Float = floatValue

fun Density.f0(dp: Float): Float = dp.dp.toPx()
/** W(px) is Density.toDp(px) as lowered code has it (the dp as a float). */
fun Density.W(px: Float): Float = px.toDp().value
/** c() unboxes a Dp (b1.h_2) to its dp float. */
fun androidx.compose.ui.unit.Dp.c(): Float = value
/** a() is the small shape as a getter call (the toggle of a route cell clips to it). */
fun Shapes.a(): Shape = small

fun Composer.d(value: Float): Boolean = changed(value)
