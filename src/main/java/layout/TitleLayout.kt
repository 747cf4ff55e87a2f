package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lowered.call

/** The title line of a settings row: [content] in a box of [modifier], centred vertically at its start. */
object TitleLayout {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Content(modifier: Modifier?, content: Any, composer: Composer, changed: Int) = composer.call(0) {
        Box(modifier ?: Modifier, contentAlignment = Alignment.CenterStart) { (content as @Composable () -> Unit)() }
    }
}
