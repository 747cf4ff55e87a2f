/*
 * Each call branches on the mode fixed at construction and casts both arguments to the types that
 * branch expects. Arguments that do not match the mode throw ClassCastException. Results are a
 * Boolean, an Int, a registration key or whatever the delegated call returns.
 */
package app.transit.ui

import androidx.compose.ui.geometry.Rect
import com.altezo.android.model.CommuteDTO
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap
import kotlinx.coroutines.flow.internal.SafeCollector

// Several two-argument callbacks selected by mode: key selectors, drag-target checks and coroutine folds.
internal class IntComparator(private val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? =
        when (mode) {
            0 -> false
            // Returns the first argument as an Int; the second is not read.
            1 -> first as Int
            2 -> {
                val draggingItem = first as Rect
                val item = second as Rect
                // Vertical hit test over the half-open band [top, bottom): with top 100 and bottom
                // 200, an item centered at y 150 matches and one at y 200 does not.
                item.center.y >= draggingItem.top && item.center.y < draggingItem.bottom
            }
            3 -> {
                val draggingItem = first as Rect
                val item = second as Rect
                // Horizontal counterpart over [left, right): left 0 and right 50 accepts center x
                // 0 but rejects center x 50.
                item.center.x >= draggingItem.left && item.center.x < draggingItem.right
            }
            4 -> CoroutineContextKt.c(first as Boolean, second as CoroutineContext.Element)
            5 -> CoroutineContextKt.b(first as CoroutineContext, second as CoroutineContext.Element)
            6 -> ConcurrentWeakMap.a(first, second)
            7 -> ConcurrentWeakMap.b(first, second)
            8 -> SafeCollector.a(first as Int, second as CoroutineContext.Element)
            else -> (second as CommuteDTO).commuterRegistKey
        }
}
