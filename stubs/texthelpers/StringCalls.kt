// Glue, not first-commit code: texthelpers.StringCalls.spacedString is an outlined piece of lowered code: a Spacer of
// the given height in dp, then the string resource read for the text that follows it.
package texthelpers

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object StringCalls {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun spacedString(modifier: Modifier, height: Float, composer: Composer, id: Int, composer2: Composer): String {
        layouts.Spacers.spacer(composer, modifier.height(height.dp))
        return components.Components.string(composer2, id)
    }
}
