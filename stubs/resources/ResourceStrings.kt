// Bridge, not first-commit code: resources.ResourceStrings.stringResource(composer, id) is stringResource(id) as
// lowered code calls it (as components.Components.string).
package resources

import androidx.compose.runtime.Composer

object ResourceStrings {
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = components.Components.string(composer, id)
}
