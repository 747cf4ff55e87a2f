// Bridge, not first-commit code: x0.c_2.M(id, composer, changed) stands for painterResource(id) as lowered code calls
// it (androidx.compose.ui.res.painterResource, part A's stand-in). x0.c_2's other members are project code.
package x0

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import lowered.callValue

object c_2 {
    @JvmStatic
    fun M(id: Int, composer: Composer, changed: Int): Painter = composer.callValue(0) { painterResource(id) }

    /** The composable form (half-lowered code). */
    @androidx.compose.runtime.Composable
    @JvmName("painter")
    fun M(id: Int): Painter = painterResource(id)
}
