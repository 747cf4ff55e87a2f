/*
 * Captures every argument of CustomWheelPicker. On invoke it passes them back in the same order,
 * with the received Composer inserted after content and both flag words normalized.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.picker

import U.*

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.resources.PainterResources

/**
 * Restart lambda that re-invokes the custom wheel picker with the arguments it was first composed with.
 */
class WheelPickerContentLambda(
    private val composer: Modifier,
    private val alpha: Float,
    private val visibleCount: Int,
    private val startIndex: Int,
    private val itemHeight: Int,
    private val onFocusItem: Function1<Int, Unit>,
    private val enabled: Boolean,
    private val selectorOptions: SelectorOptions,
    private val style: LazyListState,
    private val reverseLayout: Boolean,
    private val content: ComposableLambda,
    private val changed: Int,
    private val changed1: Int,
    private val scrollIndex: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Only the first flag word gets bit 0 set before updateChangedFlags, while changed1 is
        // normalized as it is. scrollIndex goes through untouched as the last argument, and the
        // second invoke argument is never read.
        PainterResources.CustomWheelPicker(
            composer,
            alpha,
            visibleCount,
            startIndex,
            itemHeight,
            onFocusItem,
            enabled,
            selectorOptions,
            style,
            reverseLayout,
            content,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            scrollIndex
        )
    }
}
