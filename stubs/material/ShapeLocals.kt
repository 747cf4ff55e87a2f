// Alias, not first-commit code: ColorSchemeLocals.local is Material's LocalShapes (as ColorSchemeLocals.a), as
// app/traffic/compose/TrafficListItemLambda reads it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material.LocalShapes

val ColorSchemeLocals.local get() = LocalShapes
