/*
 * Declares seventeen handlers. clickPrice, clickAlarm and clickShare receive a list of
 * EKNorikaeRouteCell, while clickMenu and openMap each get a single station or line cell.
 */
package com.altezo.android.callback

import com.altezo.android.model.DataReroute
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation

interface RouteCallback {
    fun clickBookmark(action: Int)
    fun clickRegisterCommute()
    fun clickPrice(cells: List<EKNorikaeRouteCell>)
    /**
     * stationToInline is nullable, so implementers must handle a null StationInLine whatever
     * isShowed holds.
     */
    fun showHotelChecked(isShowed: Boolean, stationToInline: StationInLine?)
    fun clickAlarm(cellList: List<EKNorikaeRouteCell>, indexTab: Int)
    fun clickPrevNext(tl: String)
    fun clickCommuteTicket()
    fun clickShare(totalFare: Long, cells: List<EKNorikaeRouteCell>)
    fun clickBriraRel()
    /**
     * Unlike clickPrevNext, this variant receives an Int fm as well as a String key.
     */
    fun clickPrevNextCurrent(fm: Int, previousNextTrainKey: String)
    fun clickMenu(line: EKNorikaeRouteCellStation)
    fun reRoute(dataReroute: DataReroute)
    fun clickCommuteAlarm()
    fun updateCurrent(index: Int)
    fun openShowcase()
    fun openTrafficLine()
    fun openMap(item: EKNorikaeRouteCellLine)
}
