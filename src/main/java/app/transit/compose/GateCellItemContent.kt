/*
 * Renders one numbered car of a train stop indicator in a lazy list and decides whether that car
 * is highlighted, using either per-car gate records or a plain list of position strings.
 */
package app.transit.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui2.ComposeSections
import com.altezo.android.model.GateInfoData

class GateCellItemContent(
    private val gateInfoList: ArrayList<GateInfoData>?,
    private val busInfoGateInfoList: ArrayList<String>,
    private val numberOfCarInfo: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Positions are 1-based strings, so index 2 matches "3". When gateInfoList is null, only
        // busInfoGateInfoList decides. A non-null but empty gateInfoList gives false.
        val swapOne = if (gateInfoList != null) {
            gateInfoList.any {
                it.numberOfCarInfo == numberOfCarInfo.toString() && it.positionNumber == (index + 1).toString()
            }
        } else {
            busInfoGateInfoList.contains((index + 1).toString())
        }

        // true marks the first car, false the last one, null any car in between
        ComposeSections.TrainStopIndicator(
            index + 1,
            swapOne,
            if (index == 0) true else if (index == numberOfCarInfo - 1) false else null
        )
    }
}
