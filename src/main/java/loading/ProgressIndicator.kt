/*
 * Shows a circular spinner in the middle of a box; the private constructor leaves the companion's
 * instance as the only one.
 */
package loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import lowered.call
import lowered.isDefault

/** The loading screen's spinner in [color], centred in [modifier] (bit 0 of [default]: the whole screen). */
class ProgressIndicator private constructor() {
    fun Content(modifier: Modifier?, default: Int, color: Color, composer: Composer, changed: Int) = composer.call(0) {
        // A caller that leaves modifier out (bit 0 set) or passes null gets a full-screen box, so
        // the spinner centres on the whole screen.
        Box(if (default.isDefault(0) || modifier == null) Modifier.fillMaxSize() else modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = color)
        }
    }

    companion object {
        @JvmField val instance = ProgressIndicator()
    }
}
