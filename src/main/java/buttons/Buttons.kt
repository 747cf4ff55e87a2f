package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import lowered.call

/**
 * The app's filled button as the lowered screens call it (app/timetable/ui2/ContentLambda 13): the container colour
 * given, onClick on a tap, the content a composable lambda (composer, changed). The other arguments are defaults.
 */
object Buttons {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun textButton(
        modifier: Modifier?, shape: Any?, border: Any?, containerColor: Color, contentColor: Long, elevation: Any?,
        padding: Any?, loading: Boolean, interactionSource: Any?, disabled: Boolean, onClick: () -> Unit,
        content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(changed) {
        Button(onClick, modifier ?: Modifier, colors = ButtonDefaults.buttonColors(containerColor = containerColor)) {
            content(currentComposer, 0)
        }
    }
}
