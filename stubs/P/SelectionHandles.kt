// Stand-in, not first-commit code: foundation's text selection handle internals (internal in the served library)
// under their minified names in package P, as app.text.ComposeUtils' handle composables call them: k_2 = where the
// handle points (an offset provider), j_2 = the popup position provider that puts the popup's reference corner on
// that point, A_2 = the handle's size in dp, e_2 = the handle's semantics, c_2 = the popup's content, h_2 = the
// composed modifier that draws the handle (its image from ComposeUtils.renderHandleBitmap).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package P

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.PopupPositionProvider
import app.text.ComposeUtils

/** Where a selection handle points, in the coordinates of the anchor it is shown for. */
fun interface k_2 {
    fun provide(): Offset
}

/** Places the popup so that the corner named by [alignment] sits on the handle's point. */
class j_2(private val alignment: Alignment, private val handle: k_2) : PopupPositionProvider {
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize): IntOffset {
        val point = handle.provide()
        val position = if (point.isSpecified) anchorBounds.topLeft + point.round() else anchorBounds.topLeft
        return position + alignment.align(popupContentSize, IntSize.Zero, layoutDirection)
    }
}

/** The handle's width (a) and height (b) in dp. */
object A_2 {
    @JvmField val a: Float = 25f
    @JvmField val b: Float = 25f
}

/** What the handle's semantics tell: which handle, where it points, and which way it leans. */
data class SelectionHandleInfo(val isStart: Boolean, val position: Offset, val pointsLeft: Boolean)

val SelectionHandleInfoKey = SemanticsPropertyKey<SelectionHandleInfo>("SelectionHandleInfo")

class e_2(private val handle: k_2, private val isStart: Boolean, private val pointsLeft: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SelectionHandleInfoKey] = SelectionHandleInfo(isStart, handle.provide(), pointsLeft)
    }
}

/** The popup's content: the drawn handle, at least the view configuration's touch target in size. */
class c_2(
    private val viewConfiguration: ViewConfiguration, private val size: Long, private val pointsLeft: Boolean,
    private val semantics: Modifier, private val handle: k_2,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val target = viewConfiguration.minimumTouchTargetSize
        val modifier = androidx.compose.foundation.layout.c_2.l(semantics, target.width.value, target.height.value)
        ComposeUtils.DrawnHandle(modifier, { handle.provide().isSpecified }, pointsLeft, composer, 0)
    }
}

/** Draws the handle image tinted in the text selection colour; a left-leaning handle is mirrored. */
class h_2(private val pointsLeft: Boolean, private val visibility: Function0<*>) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val handleColor = composer.consume(LocalTextSelectionColors).handleColor
        return modifier.drawWithCache {
            val radius = size.width / 2f
            val image = ComposeUtils.renderHandleBitmap(this, radius)
            val filter = ColorFilter.tint(handleColor)
            onDrawWithContent {
                drawContent()
                if (visibility() == true) {
                    if (pointsLeft) scale(-1f, 1f) { drawImage(image, colorFilter = filter) } else drawImage(image, colorFilter = filter)
                }
            }
        }
    }
}
