// Glue, not first-commit code: x.N0_2.a is the companion through which lowered code reaches IntOffset's visibility
// threshold (animation-core's IntOffset.VisibilityThreshold).
package x

import androidx.compose.ui.unit.IntOffset

object N0_2 {
    @JvmField val a: IntOffset.Companion = IntOffset
}
