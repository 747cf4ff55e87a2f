// Alias, not first-commit code: members of Compose's GraphicsLayerScope as lowered graphicsLayer blocks call them:
// A(value) sets its translationY and h(value) its rotationZ (import n0.A / n0.h).
package n0

import androidx.compose.ui.graphics.GraphicsLayerScope

fun GraphicsLayerScope.A(value: Float) {
    translationY = value
}

fun GraphicsLayerScope.h(value: Float) {
    rotationZ = value
}
