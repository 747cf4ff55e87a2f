/*
 * Holds one or more alternative routes as cell lists, with current choosing which route the
 * per-route getters read. The constructor stores the first route, and setCellList,
 * setPreviousnextTrainKey, setCommuterRegistKey, setCommuterFareCellList and setTransitDate each
 * append to their own list, so they must be called once per route in route order for index current
 * to line up across lists. Location and time getters read the first route, not the current one.
 */
package com.altezo.android.model.route

import com.altezo.android.model.SuggestInfo
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

class EKNorikaeRouteModel(
    cellList: ArrayList<EKNorikaeRouteCell>,
    suggestInfo: SuggestInfo?
) : Serializable {

    val routeList: ArrayList<ArrayList<EKNorikaeRouteCell>> = ArrayList()


    /**
     * Values at or past routeList.size wrap to 0, e.g. with 3 routes setting 3 gives 0; negative
     * values are stored unchanged.
     */
    var current = 0
        set(value) {
            field = when {
                (value >= routeList.size) -> {
                    0
                }
                else -> {
                    value
                }
            }
        }

    private val previousnextTrainKeyList: MutableList<String> = mutableListOf()
    private val commuterRegistKeyList: MutableList<String?> = mutableListOf()

    val commuterFareRouteList: ArrayList<ArrayList<EKCommuterFareCell>> = ArrayList()

    private val transitDateList: MutableList<String> = mutableListOf()


    val suggestInfoList: MutableList<SuggestInfo?> = mutableListOf()

    init {

        // A "sub" suggestion puts its long comment right after the first cell of the first route,
        // so cellList needs at least one cell and the guide's long comment must be non-null.
        if (suggestInfo != null) {
            if (suggestInfo.position != null && suggestInfo.position == "sub") {
                cellList.add(
                    1,
                    EKNorikaeRouteCellSuggest(
                        suggestInfo!!.guide!!.commentLong!!,
                        suggestInfo.position!!
                    )
                )
            }
        }

        if (suggestInfo != null) {
            suggestInfoList.add(0, suggestInfo)
        }
        routeList.add(0, cellList)
    }

    // 同一経路か判定
    override fun equals(other: Any?): Boolean {
        // Two models match when the train keys of their current routes are equal and both point at
        // the same index; getPreviousnextTrainKey throws if no key was appended for current.
        return if (other is EKNorikaeRouteModel) {
            (other.getPreviousnextTrainKey() == this.getPreviousnextTrainKey()) && (other.current == this.current)
        } else {
            false
        }
    }


    fun getRouteList(): List<List<EKNorikaeRouteCell>> {
        return routeList
    }

    /**
     * Appends a route with its long comment at index 1; when a position is set, the short comment
     * joins the first route's suggestion cell at index 1, or a new "main" suggestion cell is
     * inserted there. suggestInfo, its guide and commentLong must be non-null, and the first route
     * needs at least two cells.
     */
    fun setCellList(cellList: ArrayList<EKNorikaeRouteCell>, suggestInfo: SuggestInfo?) {
        cellList.add(
            1,
            EKNorikaeRouteCellSuggest(suggestInfo?.guide!!.commentLong!!, suggestInfo.position)
        )
        suggestInfoList.add(suggestInfo)
        routeList.add(cellList)
        if (suggestInfo?.position != null) {
            if (routeList[0][1].cellType == 6) {
                (routeList[0][1]!! as EKNorikaeRouteCellSuggest)
                    .addMessage(suggestInfo!!.guide!!.commentShort!!)
            } else {
                val cell: EKNorikaeRouteCellSuggest =
                    EKNorikaeRouteCellSuggest(
                        suggestInfo!!.guide!!.commentShort!!,
                        "main"
                    )
                routeList[0]!!.add(1, cell)
            }
        }
    }

    fun setCellList(value: List<EKNorikaeRouteCell>) {
        // Replaces the current route; a list that is not an ArrayList makes the cast throw
        // ClassCastException.
        routeList[current] = value as ArrayList<EKNorikaeRouteCell>
    }

    fun getArrivalLocation(): LatLng {
        // Takes the last station cell of the first route; throws NoSuchElementException if there
        // is none.
        val locations = routeList.first().filterIsInstance<EKNorikaeRouteCellStation>()
        return locations.last().coordinate!!.coordinate!!
    }

    fun getArrivalTime(): String? {
        // Returns from the function with the first header cell's time; null when the first route
        // has no header.
        routeList.first().filterIsInstance<EKNorikaeRouteCellHeader>().forEach {
            return it.arrivalTime.getDatetimeStr()
        }
        return null

    }

    fun getCellList(): List<EKNorikaeRouteCell> {
        return routeList[current]
    }

    fun getCommuterFareCellList(altezoAuth: Int): List<EKCommuterFareCell>? {
        // Null when no fare list was appended for current. With altezoAuth 2 the stored list
        // itself is returned; any other value gets a new list without advice cells.
        if (commuterFareRouteList.size == 0 || current >= commuterFareRouteList.size) return null

        return if (altezoAuth == 2) {
            commuterFareRouteList[current]
        } else {
            // EKCommuterFareCellAdvice を抜いたList
            var list: ArrayList<EKCommuterFareCell> = ArrayList()

            commuterFareRouteList[current].forEach {
                if (it !is EKCommuterFareCellAdvice) {
                    list.add(it)
                }
            }
            list
        }
    }

    fun getCommuterFareCellListSize(): Int {
        return if (commuterFareRouteList.size == 0) 0
        else {
            if (current < commuterFareRouteList.size) {
                commuterFareRouteList[current].size
            } else {
                0
            }
        }
    }

    fun getCommuterRegistKey(): String? {
        if (commuterRegistKeyList.size == 0) return null
        else {
            // Null keys are stored too, so each route keeps its own slot in this list.
            return commuterRegistKeyList[current]
        }
    }

    fun setCommuterRegistKey(commuterRegistKey: String?) {
        commuterRegistKeyList.add(commuterRegistKey)
    }

    fun getDepArrName(): Pair<String, String> {
        // In the current route the last type-1 cell gives the start name and the last type-2 cell
        // the end name; either stays empty when absent.
        val locations = getCellList().filter { it.cellType == 1 || it.cellType == 2 }
        var startName = ""
        var endName = ""
        locations.forEach {
            when (it.cellType) {
                1 -> {
                    it as EKNorikaeRouteCellStation
                    startName = it.stationName
                }
                2 -> {
                    it as EKNorikaeRouteCellStation
                    endName = it.stationName
                }
            }
        }
        return Pair(startName, endName)
    }

    fun getDepartureLocation(): LatLng {
        val locations = routeList.first().filterIsInstance<EKNorikaeRouteCellStation>()
        return (locations.first().coordinate!!).coordinate!!
    }

    fun getDepartureTime(): String? {
        routeList.first().filterIsInstance<EKNorikaeRouteCellHeader>().forEach {
            return it.departureTime.datetimeStr
        }
        return null
    }

    fun getPreviousnextTrainKey(): String {
        // Throws IndexOutOfBoundsException unless a key was appended for index current.
        return previousnextTrainKeyList[current]
    }

    fun setPreviousnextTrainKey(previousnextTrainKey: String) {
        previousnextTrainKeyList.add(previousnextTrainKey)
    }

    fun getRouteCount(): Int {
        return routeList.size
    }

    fun getSuggestInfo(): SuggestInfo? {
        return if (current < suggestInfoList.size) {
            suggestInfoList[current]
        } else {
            null
        }
    }

    fun isAdvice(): Boolean {
        // True only when the current suggestion's position is "bottom"; a missing suggestion or
        // position gives false.
        return getSuggestInfo()?.position?.let {
            it == "bottom"
        } ?: false
    }

    fun setCommuterFareCellList(commuterFareCellList: ArrayList<EKCommuterFareCell>) {
        commuterFareRouteList.add(commuterFareCellList)
    }

    fun getTransitDate(): String {
        return transitDateList[current]
    }

    fun setTransitDate(transitDate: String) {
        transitDateList.add(transitDate)
    }

    // Property forms of the accessors above, as the Kotlin callers read and set them.
    val cellList: List<EKNorikaeRouteCell>
        /**
         * The JVM names keep these accessors from clashing with the same-named get and set
         * functions above.
         */
        @JvmName("cellListProperty") get() = getCellList()
    val departureLocation: LatLng
        @JvmName("departureLocationProperty") get() = getDepartureLocation()
    val arrivalLocation: LatLng
        @JvmName("arrivalLocationProperty") get() = getArrivalLocation()
    val departureTime: String?
        @JvmName("departureTimeProperty") get() = getDepartureTime()
    val arrivalTime: String?
        @JvmName("arrivalTimeProperty") get() = getArrivalTime()
    var transitDate: String
        @JvmName("transitDateProperty") get() = getTransitDate()
        @JvmName("transitDatePropertySet") set(value) = setTransitDate(value)
    var previousnextTrainKey: String
        @JvmName("previousnextTrainKeyProperty") get() = getPreviousnextTrainKey()
        @JvmName("previousnextTrainKeyPropertySet") set(value) = setPreviousnextTrainKey(value)
    var commuterRegistKey: String?
        @JvmName("commuterRegistKeyProperty") get() = getCommuterRegistKey()
        @JvmName("commuterRegistKeyPropertySet") set(value) = setCommuterRegistKey(value)
}
