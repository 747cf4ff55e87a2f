// Forwarding object, not first-commit code: b1.a_2 holds foundation's scroll helpers under their shortened names:
// L(composer) / L() = rememberScrollState() (lowered and composable forms), M(modifier, state) = Modifier.verticalScroll.
package b1

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.callValue

object a_2 {
    @JvmStatic
    fun L(composer: Composer): ScrollState = composer.callValue(0) { rememberScrollState() }

    @Composable
    fun L(): ScrollState = rememberScrollState()

    @JvmStatic
    fun M(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
