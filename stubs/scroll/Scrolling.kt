// Glue, not first-commit code: scroll.Scrolling is foundation's rememberScrollState() (lowered, as b1.a_2.L) and
// Modifier.verticalScroll(state).
package scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Scrolling {
    @JvmStatic
    fun rememberScrollState(composer: Composer): ScrollState = b1.a_2.L(composer)

    @JvmStatic
    fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
