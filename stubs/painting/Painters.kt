// Bridge, not first-commit code: painting.Painters.painterResource(id, composer, changed) is painterResource(id) as
// lowered code calls it (as resources.PainterResources).
package painting

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object Painters {
    @JvmStatic
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
        resources.PainterResources.painterResource(id, composer, changed)
}
