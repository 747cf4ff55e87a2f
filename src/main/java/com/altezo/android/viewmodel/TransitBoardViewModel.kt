/*
 * Turns one line segment of a route into boarding-guide data: a header and a map from ticket gate
 * name to car and position entries. `setBoard` fills the header, walks the nested train formation
 * lists, groups entries per gate, selects a gate and finally sets `isLoadDone`. Entries are added
 * into the `HashMap` already held by `_gateInfo` rather than a new map, so that flow does not emit
 * for them, and repeated calls accumulate entries in the same map. The message methods only choose
 * string resources based on whether the segment is last.
 */
package com.altezo.android.viewmodel

import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import app.history.ResourceStrings
import com.altezo.android.R
import com.altezo.android.model.GateInfoData
import com.altezo.android.model.StationDataBoard
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TransitBoardViewModel(
    localDataCtrl: UserSessionStore,
    private val resProvider: ResourceStrings,
) : BaseViewModel(localDataCtrl, resProvider) {

    private val _onGetDataHeaderSuccess = MutableStateFlow<StationDataBoard?>(null)
    private val _gateInfo = MutableStateFlow<HashMap<String, ArrayList<GateInfoData>>>(HashMap())
    private val _selectGate = MutableStateFlow<String?>(null)
    private val _isLoadDone = MutableStateFlow(false)

    /**
     * A null `boundFor` or `kind` becomes an empty string in the header.
     */
    fun setBoard(line: EKNorikaeRouteCellLine) {
        val direction = line.boundFor ?: ""
        val trainType = line.lineName
        val platform = line.kind ?: ""
        val prefix = resProvider.getString(R.string.bound_for)

        _onGetDataHeaderSuccess.value = StationDataBoard(direction, trainType, platform, prefix)

        val trainFormationInfoList = line.trainFormationInfoList
        // Every nested level may be null and is then skipped. An entry is recorded only when car
        // count, position number and gate name are all present.
        if (!trainFormationInfoList.isNullOrEmpty()) {
            for (trainInfo in trainFormationInfoList) {
                val complementary = trainInfo.complementaryPosInfoList
                if (complementary != null) {
                    val list = complementary.complementaryPosInfo

                    if (list != null) {
                        for (complementaryPosInfo in list) {
                            val tgInfo = complementaryPosInfo.ticketGateList
                            if (tgInfo != null) {
                                val tg = tgInfo.ticketGate
                                if (tg != null) {
                                    for (ticketGate in tg) {
                                        if (trainInfo.numberOfCarInfo != null &&
                                            complementaryPosInfo.positionNumber != null &&
                                            ticketGate.ticketGateName != null
                                        ) {
                                            // Appends to any list the gate already has. For
                                            // example, two formations that both list gate "A"
                                            // leave two entries under "A".
                                            val arrayGateInfoData =
                                                _gateInfo.value[ticketGate.ticketGateName]
                                                    ?: ArrayList()

                                            val carNumber = trainInfo.numberOfCarInfo!!
                                            val gatePosition = complementaryPosInfo.positionNumber!!
                                            val carDirection = complementaryPosInfo.carNumber

                                            val gateInfoData = GateInfoData(
                                                carNumber,
                                                gatePosition,
                                                carDirection,
                                            )

                                            arrayGateInfoData.add(gateInfoData)

                                            val gateName = ticketGate.ticketGateName!!
                                            // Writes into the existing map held by the flow, not a
                                            // new map.
                                            _gateInfo.value[gateName] = arrayGateInfoData
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // `HashMap` iteration order is not insertion order, so the selected gate is whichever key
        // comes first. It is null when no gate was found.
        val gates = _gateInfo.value.keys
        setGateSelected(gates.firstOrNull())
        _isLoadDone.value = true
    }

    val onGetDataHeaderSuccess: StateFlow<StationDataBoard?> get() = _onGetDataHeaderSuccess
    val gateInfo: StateFlow<HashMap<String, ArrayList<GateInfoData>>> get() = _gateInfo
    val selectGate: StateFlow<String?> get() = _selectGate
    val isLoadDone: StateFlow<Boolean> get() = _isLoadDone

    fun setGateSelected(gate: String?) {
        _selectGate.value = gate
    }

    /**
     * The last-segment text takes both stations; the normal text takes only `fromStation`.
     */
    fun getMessage1(isLast: Boolean, fromStation: String, toStation: String): String = if (isLast) {
        resProvider.getFormattedString(R.string.description_board_last_1, fromStation, toStation)
    } else {
        resProvider.getFormattedString(R.string.description_board_normal_1, fromStation)
    }

    fun getMessage2(isLast: Boolean): String = if (isLast) {
        resProvider.getString(R.string.description_board_last_2)
    } else {
        resProvider.getString(R.string.description_board_normal_2)
    }
}
