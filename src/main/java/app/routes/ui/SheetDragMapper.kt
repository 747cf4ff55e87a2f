/*
 * Maps a single argument by mode: type 0 reads it as a Density and gives a vertical IntOffset, and
 * any other type resolves the state's SheetTarget.
 */
package app.routes.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class SheetDragMapper(private val action: AlarmListState, private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        when (type) {
            0 -> with(p1 as Density) {
                // The swipe offset is rounded to whole pixels and applied only on the y axis.
                IntOffset(0, action.swipeState.currentOffset().roundToInt())
            }
            else -> {
                (p1 as Number).toFloat()
                AlarmListState.stateOf(action).resolve(SheetTarget.value)
            }
        }
}
