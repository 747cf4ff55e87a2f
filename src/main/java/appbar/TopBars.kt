package appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lowered.call

/**
 * The app's top bar as the lowered screens call it (app/timetable/ui2/ContentLambda 10): the title between the
 * navigation slot and the actions, in the content colour over the container colour, centred when asked; the slots
 * are composable lambdas (composer, changed). The other arguments are the bar's defaults.
 */
object TopBars {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun centerTopBar(
        title: String, modifier: Modifier?, titleStyle: Any?, subtitle: Any?, windowInsets: Any?, elevation: Float,
        backgroundColor: Long, containerColor: Color, contentColor: Color, centered: Boolean, scrollBehavior: Any?,
        titleModifier: Any?, subtitleStyle: Any?, navigationIcon: Function2<Composer, Int, Any?>?, bottom: Any?,
        actions: Function2<Composer, Int, Any?>?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(changed) {
        Row((modifier ?: Modifier).background(containerColor).height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            navigationIcon?.invoke(currentComposer, 0)
            Box(Modifier.weight(1f)) {
                Text(
                    title, Modifier.align(if (centered) Alignment.Center else Alignment.CenterStart), color = contentColor,
                    fontSize = 18.sp, textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                )
            }
            actions?.invoke(currentComposer, 0)
        }
    }
}
