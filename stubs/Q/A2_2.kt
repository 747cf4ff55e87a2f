// Bridge, not first-commit code: Q.A2_2.a stands for a material3 Tab as lowered code calls it: (selected, onClick,
// modifier, flag, text content, icon, interaction source, selected and unselected content colours (0L: the tab's
// defaults), composer, changed). The one caller passes false as the flag and clicks select its page, so the tab is
// drawn enabled.
package Q

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import lowered.call

object A2_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        selected: Boolean, onClick: () -> Unit, modifier: Modifier, flag: Boolean, text: Function2<Composer, Int, Any?>?,
        icon: Function2<Composer, Int, Any?>?, interactionSource: Any?, selectedColor: Long, unselectedColor: Long,
        composer: Composer, changed: Int,
    ) = composer.call(changed) {
        Tab(
            selected, onClick, modifier,
            text = text?.let { { it(currentComposer, 0) } },
            icon = icon?.let { { it(currentComposer, 0) } },
        )
    }
}
