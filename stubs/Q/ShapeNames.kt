// Glue, not first-commit code: Q.k2_2.a = material3's LocalShapes, as lowered code reads it (the Shapes' members a, b,
// c are the extraSmall, small and medium shapes: stubs/U/LocalNames.kt).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Q

import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

object k2_2 {
    @JvmField val a: ProvidableCompositionLocal<Shapes> = LocalShapes
}
