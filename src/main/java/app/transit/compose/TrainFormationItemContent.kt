/*
 * Renders one formation row from the entry at the given index. Gate records for the currently
 * selected gate are attached only when gate info is enabled.
 */
package app.transit.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import app.compose.theme.TransitComposables
import com.altezo.android.model.TrainFormationInfoItem
import com.altezo.android.model.route.EKNorikaeRouteCellLine

class TrainFormationItemContent(
    private val line: EKNorikaeRouteCellLine,
    private val hasGateInfo: Boolean,
    private val gateInfo: MutableState<MutableMap<String, ArrayList<TrainFormationInfoItem>?>>,
    private val selectGate: MutableState<Any?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, it: Int) {
        // The index must be within trainFormationInfoList, which must be non-null.
        TransitComposables.showTrainFormation(
            line.trainFormationInfoList!![it], if (hasGateInfo) {
                // The selected gate value is the map key. A null or unknown key yields null, the
                // same as when hasGateInfo is false.
                gateInfo.value[selectGate.value]
            } else {
                null
            }, currentComposer, 0
        );
    }
}
