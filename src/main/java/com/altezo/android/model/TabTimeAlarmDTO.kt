/*
 * Pairs one transit route with a fixed set of alarm offsets, in minutes before departure, that can
 * be picked for a time-alarm tab. Either companion factory builds it, from a whole search model or
 * from a single route, and both give it the same coordinate-and-time key and the same five
 * offsets. Departure and arrival times come from the first cell of dataRoute.cellList, which must
 * be an EKNorikaeRouteCellHeader. The line and station lists filter that same cell list by type.
 * The alarm checks read the isSelected and isOvertime flags of each offset in timeAlarms.
 */
package com.altezo.android.model

import app.history.AltezoUtils
import app.text.SearchUiHelpers
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * timeAlarms is the only var, so callers can swap in a new offset list, and data-class equality
 * and copy include it.
 */
data class TabTimeAlarmDTO(
        val id: String,
        val routeIndex: Int = 0,
        var timeAlarms: List<BriraRelDTO> = emptyList(),
        val searchType: Int,
        val searchTime: Long,
        val transitDate: String? = null,
        val departureStationName: String? = null,
        val arrivalStationName: String? = null,
        val dataRoute: EKNorikaeRouteModel,
        val isHomeArrival: Boolean = false,
        val isFromTransitResult: Boolean = false
) : Serializable {

    /**
     * Like every header-based value here, this throws if cellList is empty or its first cell is
     * not a header.
     */
    val arriveTime: ArrivalTime
        get() = routeCellHeader.arrivalTime

    /**
     * outFormat is a date pattern applied with Japanese locale rules to the route's departure
     * moment.
     */
    fun getDepartureDateFormat(outFormat: String): String {
        val calendar = departureTime.calendar
        val date = calendar.time
        return SearchUiHelpers.formatDateWith(date, outFormat, Locale.JAPAN)
    }

        /**
         * first() throws on an empty cell list, and the cast throws if the first cell is some
         * other cell type.
         */
        val routeCellHeader: EKNorikaeRouteCellHeader
            get() = dataRoute.cellList.first() as EKNorikaeRouteCellHeader

        val departureTime: DepartureTime
            get() = this.routeCellHeader.departureTime

        /**
         * Builds a new list on each access and keeps the order the cells have in the route, so
         * callers should cache it if they use it often.
         */
        val listCellLine: List<EKNorikaeRouteCellLine>
            get() {
                val listObject = dataRoute.cellList
                val list = ArrayList<EKNorikaeRouteCellLine>()
                for (cellLine in listObject) {
                    if (cellLine is EKNorikaeRouteCellLine) {
                        list.add(cellLine)
                    }
                }
                return list
            }

        /**
         * Works like listCellLine but keeps only the station cells, again in route order.
         */
        val listCellStation: List<EKNorikaeRouteCellStation>
            get() {
                val listObject = dataRoute.cellList
                val list = ArrayList<EKNorikaeRouteCellStation>()
                for (cellStation in listObject) {
                    if (cellStation is EKNorikaeRouteCellStation) {
                        list.add(cellStation)
                    }
                }
                return list
            }

        /** True once departure time minus the earliest selected alarm offset has passed. */
        fun isNeedDeleteAlarm(): Boolean {
            val calendar = departureTime.calendar
            val listObject = ArrayList<BriraRelDTO>()
            for (`object` in timeAlarms) {
                if (`object`.isSelected) {
                    listObject.add(`object`)
                }
            }
            // Finds the smallest offset among the selected alarms; on ties the first one found is
            // kept. For example, with 30 and 10 selected, dto ends as the 10-minute alarm.
            var dto: BriraRelDTO? = null
            var minValue = 0
            for (`object` in listObject) {
                if (dto == null) {
                    dto = `object`
                    minValue = dto.time
                } else {
                    if (minValue > `object`.time) {
                        minValue = `object`.time
                        dto = `object`
                    }
                }
            }

            // If nothing is selected, dto stays null and the offset is 0. The check then becomes
            // whether departure itself has passed. With a 10-minute offset and an 08:00 departure,
            // it compares 07:50 with now.
            calendar.add(Calendar.MINUTE, -(dto?.time ?: 0))
            // Uses <=, so the alarm counts as due at the exact millisecond it is reached.
            return calendar.time.getTime() <= Date().getTime()
        }


        /**
         * Keeps alarms that are selected and not marked overtime, in the order of timeAlarms. With
         * 60 and 5 selected and 60 overtime, only 5 is left.
         */
        val listTimeAlarmSelected: List<BriraRelDTO>
            get() {
                val items = ArrayList<BriraRelDTO>()
                for (item in timeAlarms) {
                    if (item.isSelected && !item.isOvertime) {
                        items.add(item)
                    }
                }
                return items
            }

        companion object {

            /**
             * Takes the route at routeIndex from the model. The departure name comes from entry 1
             * of the model's stations, and the arrival name comes from the caller.
             */
            fun generateData(routeIndex: Int, dataEKNorikaeModel: EKNorikaeModel, arrivalStationName: String?, searchType: Int, searchTime: Long? = null, isHomeArrival: Boolean = false, isFromTransitResult: Boolean = false): TabTimeAlarmDTO {
                val dataRoute = dataEKNorikaeModel.getRoute(routeIndex)

                // The key joins both end locations with both times, so two routes with the same
                // endpoints and times get the same id.
                val id = AltezoUtils.buildCoordinateKey(
                        dataRoute.departureLocation,
                        dataRoute.arrivalLocation,
                        dataRoute.departureTime,
                        dataRoute.arrivalTime)

                // Each route gets the same five offsets in minutes, largest first; none start
                // selected unless BriraRelDTO defaults that way.
                val timeAlarms = arrayListOf(
                        BriraRelDTO(60),
                        BriraRelDTO(30),
                        BriraRelDTO(15),
                        BriraRelDTO(10),
                        BriraRelDTO(5)
                )
                // A null entry here leaves departureStationName null, and the object is still
                // built.
                val locationDep = dataEKNorikaeModel.stations[1]
                // A null searchTime falls back to the current time, so each call may then stamp a
                // different value.
                return TabTimeAlarmDTO(
                        id = id,
                        routeIndex = routeIndex,
                        timeAlarms = timeAlarms,
                        searchType = searchType,
                        searchTime = searchTime ?: Date().time,
                        transitDate = dataEKNorikaeModel.transitDate,
                        departureStationName = locationDep?.name,
                        arrivalStationName = arrivalStationName,
                        dataRoute = dataRoute,
                        isHomeArrival = isHomeArrival,
                        isFromTransitResult = isFromTransitResult
                )
            }

            /**
             * Same as the model-based factory, but the caller passes the route, both station names
             * and the transit date directly.
             */
            fun generateData(
                    routeIndex: Int,
                    route: EKNorikaeRouteModel,
                    departureStationName: String?,
                    arrivalStationName: String?,
                    transitDate: String?,
                    searchType: Int,
                    searchTime: Long? = null,
                    isHomeArrival: Boolean = false,
                    isFromTransitResult: Boolean = false
            ): TabTimeAlarmDTO {
                val id = AltezoUtils.buildCoordinateKey(
                        route.departureLocation,
                        route.arrivalLocation,
                        route.departureTime,
                        route.arrivalTime
                )
                val timeAlarms = arrayListOf(
                        BriraRelDTO(60),
                        BriraRelDTO(30),
                        BriraRelDTO(15),
                        BriraRelDTO(10),
                        BriraRelDTO(5)
                )
                return TabTimeAlarmDTO(
                        id = id,
                        routeIndex = routeIndex,
                        timeAlarms = timeAlarms,
                        searchType = searchType,
                        searchTime = searchTime ?: Date().time,
                        transitDate = transitDate,
                        departureStationName = departureStationName,
                        arrivalStationName = arrivalStationName,
                        dataRoute = route,
                        isHomeArrival = isHomeArrival,
                        isFromTransitResult = isFromTransitResult
                )
            }
        }
    }
