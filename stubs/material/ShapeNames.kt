@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Alias, not first-commit code: material.ColorSchemeLocals.a is Material's LocalShapes
// under its shortened name.
package material

import androidx.compose.material.LocalShapes

object ColorSchemeLocals {
    @JvmField val a = LocalShapes
}
