// Alias, not first-commit code: n0.M_2 is Compose's GraphicsLayerScope as lowered graphicsLayer blocks take it;
// A(value) sets its translationY and h(value) its rotationZ (import n0.A / n0.h).
package n0

import androidx.compose.ui.graphics.GraphicsLayerScope

typealias M_2 = GraphicsLayerScope

fun GraphicsLayerScope.A(value: Float) {
    translationY = value
}

fun GraphicsLayerScope.h(value: Float) {
    rotationZ = value
}
