// Bridge, not first-commit code: resources.PainterResources.painterResource(id, composer, changed) (and painter) is
// painterResource(id) as lowered code calls it with an explicit composer.
package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import lowered.callValue

object PainterResources {
    @JvmStatic
    fun painterResource(id: Int, composer: Composer, changed: Int): Painter =
        composer.callValue(0) { androidx.compose.ui.res.painterResource(id) }

    @JvmStatic
    fun painter(id: Int, composer: Composer, changed: Int): Painter = painterResource(id, composer, changed)
}
