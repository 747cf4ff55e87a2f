package airplane.timetable.ui

import U.*

import androidx.compose.foundation.lazy.LazyListState
import E.a
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel

/** Scrolls the list to [scrollTargetIndex], if there is one, and then resets the model's focus index. */
class ScrollToIndexEffect(
    private val scrollTargetIndex: Int?,
    private val scrollOffsetFactor: Float,
    private val scroller: LazyListState,
    private val detailModel: AirplaneTimeTableDetailModel
) {
    suspend fun execute() {
        // The target is logged before the null check, so a null target is logged too.
        AppUiUtils.requireObjectSelf("scrollTargetIndex $scrollTargetIndex")
        // Without a target nothing scrolls and the focus index is left as is.
        val idx = scrollTargetIndex ?: return
        // The offset is negative so the item lands a little below the top; a factor of 2 gives
        // -32.
        scroller.a(idx, (-16 * scrollOffsetFactor).toInt())
        // Reset only after scrolling, so the same index is not scrolled to again.
        detailModel.resetFocusIndex()
    }
}
