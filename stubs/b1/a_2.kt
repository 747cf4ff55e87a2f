// Bridge, not first-commit code: b1.a_2 holds foundation's scrolling under shortened names as lowered screens call
// them: L(composer) = rememberScrollState(), M(modifier, state) = Modifier.verticalScroll(state).
package b1

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.callValue

object a_2 {
    @JvmStatic
    fun L(composer: Composer): ScrollState = composer.callValue(0) { rememberScrollState() }

    @JvmStatic
    fun M(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
