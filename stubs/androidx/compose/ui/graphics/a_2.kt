// Forwarding object, not first-commit code: androidx.compose.ui.graphics.a_2.a(modifier, block) is Compose UI's
// Modifier.graphicsLayer(block) as lowered code calls it.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier = modifier.graphicsLayer { block(this) }
}
