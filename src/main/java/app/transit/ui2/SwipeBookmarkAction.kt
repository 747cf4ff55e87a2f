/*
 * Drag callback that subtracts one from each position's a before calling swipeDataBookmark, so a
 * of 3 and 5 gives 2 and 4.
 */
package app.transit.ui2

import L9.g_2
import com.altezo.android.viewmodel.MyDataTransitViewModel

class SwipeBookmarkAction(val viewModel: MyDataTransitViewModel, val kind: Int) : Function2<g_2, g_2, Unit> {
    override fun invoke(from: g_2, to: g_2) {
        when (this.kind) {
            // Kind 0 passes 0 as the first argument, and any other kind passes 1.
            0 -> viewModel.swipeDataBookmark(0, from.a - 1, to.a - 1)
            else -> viewModel.swipeDataBookmark(1, from.a - 1, to.a - 1)
        }
    }
}
