// Bridge, not first-commit code: measure.LayoutBoundsUtils.Layout(modifier, content, measurePolicy, composer, changed) is
// Compose UI's Layout(content, modifier, measurePolicy) as lowered code calls it.
package measure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import lowered.call

object LayoutBoundsUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Layout(modifier: Modifier, content: Any, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) = composer.call(0) {
        Layout(content as @Composable () -> Unit, modifier, measurePolicy)
    }
}
