// Forwarding object, not first-commit code: androidx.compose.foundation.a_2.b(modifier, color, shape) stands for
// foundation's Modifier.background(color, shape) as lowered code calls it (the colour as Color or packed long).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import lowered.colorOf

object a_2 {
    @JvmStatic fun b(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(colorOf(color), shape)
}
