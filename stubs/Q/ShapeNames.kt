// Aliases, not first-commit code: material3's Shapes under its shortened name Q.j2_2 (its members a, b, c are the
// extraSmall, small and medium shapes: stubs/U/LocalNames.kt), and Q.k2_2.a = LocalShapes, as lowered code reads them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Q

import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

typealias j2_2 = Shapes

object k2_2 {
    @JvmField val a: ProvidableCompositionLocal<Shapes> = LocalShapes
}
