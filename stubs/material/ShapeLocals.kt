// Alias, not first-commit code: ColorSchemeLocals.local is Material's LocalShapes (as ColorSchemeLocals.a), and a
// Shapes' cornerShape its medium shape (a card's corners), as app/traffic/compose/TrafficListItemLambda reads them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.material.LocalShapes
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape

val ColorSchemeLocals.local get() = LocalShapes

val Shapes.cornerShape: Shape get() = medium
