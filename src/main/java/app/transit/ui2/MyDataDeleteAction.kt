/*
 * A no-argument callback that deletes the entry at index from the view model list chosen by
 * caseIndex.
 */
package app.transit.ui2

import com.altezo.android.viewmodel.MyDataTransitViewModel

/**
 * MyData の削除アクション。caseIndex 0=deleteRouteBookMark / 1=deleteRouteHistory / 2=deleteTransitBookMark / else deleteTransitHistory。
 */
class MyDataDeleteAction(
    @JvmField val viewModel: MyDataTransitViewModel,
    @JvmField val index: Int,
    @JvmField val caseIndex: Int
)

    : Function0<Unit> {

    override fun invoke() {
        // Any caseIndex outside 0–2, negatives included, deletes from transit history.
        when (caseIndex) {
            0 -> viewModel.deleteRouteBookMark(index)
            1 -> viewModel.deleteRouteHistory(index)
            2 -> viewModel.deleteTransitBookMark(index)
            else -> viewModel.deleteTransitHistory(index)
        }
    }

}
