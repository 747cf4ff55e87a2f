@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Alias, not first-commit code: material.ColorSchemeLocals.a is Material's LocalShapes and material.AppColorScheme
// the Shapes that it holds (its member a: the small shape, which the lowered text fields draw their border around),
// under their shortened names.
package material

import androidx.compose.material.LocalShapes
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape

typealias AppColorScheme = Shapes

val Shapes.a: Shape get() = small

object ColorSchemeLocals {
    @JvmField val a = LocalShapes
}
