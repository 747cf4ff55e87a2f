package app.ui.compose

import U.*

import com.bumptech.glide.c_2
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

/**
 * Composable lambda that forwards two sizes and a content lambda to a wrapper composable.
 */
class ContentSpacingLambda(
    val width: Float,
    val height: Float,
    val content: Function2<Composer, Int, Unit>,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, unused: Int) {
        // Bit 0 is forced into the changed flags before forwarding.
        c_2.a(
            width,
            height,
            content,
            composer,
            ComposeUtils.updateChangedFlags(changed or 1),
        )
    }
}
