/*
 * Builds the content of a train formation list, added in this order: a sticky header panel, a
 * gate-selection item, one row per formation entry, and a closing attention-board item. As a
 * LazyListScope receiver function, it can be passed wherever list content is expected. The
 * gate-info and selected-gate state holders go to both the selection item and every row.
 */
package app.transit.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import timetable.ui.ResultPanelContent
import app.ui.transit.ComposeLambda
import com.altezo.android.model.TrainFormationInfoItem
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.viewmodel.TransitBoardViewModel

class TrainFormationContent(
    private val line: EKNorikaeRouteCellLine,
    private val headerData: MutableState<Any?>,
    private val viewModel: TransitBoardViewModel,
    private val hasGateInfo: Boolean,
    private val trainNumber: String?,
    private val gateInfo: MutableState<MutableMap<String, ArrayList<TrainFormationInfoItem>?>>,
    private val selectGate: MutableState<Any?>
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override operator fun invoke(scope: LazyListScope) {
        scope.stickyHeader {
            ResultPanelContent(5, headerData)(this)
        }
        scope.item {
            ComposeLambda(viewModel, hasGateInfo, line, trainNumber, gateInfo, selectGate)(this)
        }
        // The row count comes from trainFormationInfoList. That list must be non-null here, or the
        // !! throws.
        scope.items(line.trainFormationInfoList!!.size) {
            TrainFormationItemContent(line, hasGateInfo, gateInfo, selectGate).invoke(this, it)
        }
        // This item is added last, so it always follows the final formation row.
        scope.item {
            HeaderItemContent(this)
        }
    }
}
