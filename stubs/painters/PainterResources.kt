// Bridge, not first-commit code: painters.PainterResources.painter(id, composer, changed) is painterResource(id), as
// resources.PainterResources.
package painters

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object PainterResources {
    @JvmStatic
    fun painter(id: Int, composer: Composer, changed: Int): Painter = resources.PainterResources.painter(id, composer, changed)
}
