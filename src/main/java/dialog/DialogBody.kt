package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import lowered.call

/**
 * The body of ComposeUtils.DismissableDialog: [content] on a white rounded panel [width] dp wide. [dismiss] is the
 * dialog's own dismiss call, which the content's buttons reach through the dialog.
 */
class DialogBody(private val dismiss: () -> Unit, private val width: Float, private val content: Any) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.call(0) {
            Box(Modifier.width(width.dp).background(Color.White, RoundedCornerShape(8.dp))) {
                (content as @Composable () -> Unit)()
            }
        }
    }
}
