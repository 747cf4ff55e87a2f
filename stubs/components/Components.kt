// Glue, not first-commit code: components.Components.string(composer, id) is stringResource(id) read with an
// explicit composer.
package components

import androidx.compose.runtime.Composer
import lowered.callValue

object Components {
    @JvmStatic
    fun string(composer: Composer, id: Int): String = composer.callValue(0) { androidx.compose.ui.res.stringResource(id) }
}
