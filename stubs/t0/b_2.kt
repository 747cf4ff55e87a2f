// Bridge, not first-commit code: t0.b_2.b(vector, composer) is Compose's rememberVectorPainter(vector) under its
// shortened name.
package t0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import lowered.callValue

object b_2 {
    @JvmStatic fun b(vector: ImageVector, composer: Composer): VectorPainter = composer.callValue(0) { rememberVectorPainter(vector) }
}
