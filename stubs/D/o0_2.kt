// Forwarding class, not first-commit code: D.o0_2(kind, offset) is animation's slide-offset lambda under its
// shortened name: kinds 6 and 8 slide horizontally (slideInHorizontally, slideOutHorizontally), 7 and 9
// vertically (slideInVertically, slideOutVertically), by offset(width) or offset(height) of the content.
package D

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class o0_2(private val kind: Int, private val offset: (Int) -> Any?) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset =
        if (kind % 2 == 0) IntOffset(offset(size.width) as Int, 0) else IntOffset(0, offset(size.height) as Int)
}
