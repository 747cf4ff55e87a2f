/*
 * Offset provider returning a fixed horizontal shift and zero vertical shift, ignoring the
 * density.
 */
package app.selectstation

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class IntOffsetLambda(
    val offsetX: Int
) : Function1<Density, IntOffset> {
    override fun invoke(p1: Density): IntOffset = IntOffset(offsetX, 0)
}
