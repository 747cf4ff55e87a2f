// Stand-in glue, not first-commit code: g1.a_2.I(composer) is the width in dp that a dialog of the app takes: the
// screen's width (the configuration's screenWidthDp, part A's LocalConfiguration) less a 16 dp margin on each side.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package g1

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration

object a_2 {
    @JvmStatic
    fun I(composer: Composer): Float = (composer.consume(LocalConfiguration).screenWidthDp - 32).coerceAtLeast(0).toFloat()
}
