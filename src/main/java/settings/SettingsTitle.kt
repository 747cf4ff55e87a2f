/*
 * Composes a settings row's title from the fields fixed at construction, and skips recomposition
 * when the composer reports that it can.
 */
package settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import lowered.call

/** The title of a settings row (ComposeUtils.SettingsItem): [title] at 15 sp, bold when [isEmphasized]. */
class SettingsTitle(private val kind: Int, private val title: String, private val isEmphasized: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal to 2 mean the parameters are unchanged; if the
        // composer also allows skipping, the group is left as it is.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.call(0) {
            Text(title, color = Color(0xFF212121), fontSize = 15.sp, fontWeight = if (isEmphasized) FontWeight.Bold else FontWeight.Normal)
        }
    }
}
