// Glue, not first-commit code: clicks.Clicks.clickable(mask, modifier, onClick, enabledGiven) is foundation's
// Modifier.clickable(onClick = ...) as lowered code calls its default form: the mask and the flag name which of
// enabled / onClickLabel / role are left at their defaults, so the click is always attached and enabled.
package clicks

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object Clicks {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun clickable(mask: Int, modifier: Modifier, onClick: Function0<*>, enabled: Boolean): Modifier =
        modifier.clickable { onClick() }
}
