/*
 * Click handler that turns the chosen mode and time option into a DataReroute. In mode 2, an
 * option inside the list goes to showWarning for confirmation instead of onAction, and an option
 * equal to optionCount sends null to onAction. In every other case onAction receives a DataReroute
 * built from the station, the mode and a minute value.
 */
package unnamed

import U.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import com.altezo.android.model.DataReroute
import com.altezo.android.model.route.EKNorikaeRouteCellStation

class RerouteConfirmAction(
    @JvmField val indexSelected: MutableIntState,
    @JvmField val selectTimeOption: MutableIntState,
    @JvmField val optionCount: Int,
    @JvmField val showWarning: MutableState<DataReroute?>,
    @JvmField val station: EKNorikaeRouteCellStation,
    @JvmField val listMoveTime: List<Int>,
    @JvmField val onAction: (DataReroute?) -> Unit,
    @JvmField val minutesList: List<Int>,
    @JvmField val minuteOffset: Int,
) : () -> Unit {
    override fun invoke() {
        if (indexSelected.h() == 2 && selectTimeOption.h() < optionCount) {
            // Ask for confirmation before applying this move time
            showWarning.value = DataReroute(station.stationCode, station.stationName, indexSelected.h(), listMoveTime[selectTimeOption.h()])
        } else if (indexSelected.h() == 2 && selectTimeOption.h() == optionCount) {
            onAction(null)
        } else {
            onAction(
                DataReroute(
                    station.stationCode,
                    station.stationName,
                    indexSelected.h(),
                    if (indexSelected.h() == 2) listMoveTime[selectTimeOption.h()] else if (indexSelected.h() == 1) minutesList[selectTimeOption.h()] + minuteOffset else 0,
                )
            )
        }
    }
}
