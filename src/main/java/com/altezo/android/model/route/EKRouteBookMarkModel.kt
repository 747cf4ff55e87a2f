/*
 * Holds a saved route as numbered stations plus a display name and a creation time. Key 1 opens
 * the route, key 2 closes it, and keys 3 to 5 are optional stops in between. The first constructor
 * builds the name from these keys in the order 1, 3, 4, 5, 2, while the second restores saved
 * values. The getters turn the same map into a label, a stop list, an ID and a SearchStationData.
 */
package com.altezo.android.model.route

import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.SearchStationData

import java.io.Serializable
import java.util.Calendar

class EKRouteBookMarkModel : Serializable {
    private var stations: HashMap<Int, StationDTO>
    var editName: String
    val startDate: Long

    constructor(stations: HashMap<Int, StationDTO>) {
        // The cloned map means later changes to the caller's map do not alter the bookmark, though
        // both maps still share the same StationDTO objects.
        this.stations = stations.clone() as HashMap<Int, StationDTO>
        val texts = StringBuilder()
        texts.append(this.stations[1]?.nameFinal).append(" → ")
        if (this.stations.containsKey(3)) {
            texts.append(this.stations[3]?.nameFinal).append(" → ")
        }
        if (this.stations.containsKey(4)) {
            texts.append(this.stations[4]?.nameFinal).append(" → ")
        }
        if (this.stations.containsKey(5)) {
            texts.append(this.stations[5]?.nameFinal).append(" → ")
        }
        texts.append(this.stations[2]?.nameFinal)
        editName = texts.toString()
        startDate = Calendar.getInstance().timeInMillis
    }

    constructor(stations: HashMap<Int, StationDTO>, editName: String, startDate: Long) {
        this.stations = stations.clone() as HashMap<Int, StationDTO>
        this.editName = editName
        this.startDate = startDate
    }

    /**
     * Collects the stations under keys 3, 4 and 5 in that order, skipping any missing key, so the
     * list can be empty.
     */
    private fun getSVStation(): List<StationDTO> {
        val results = ArrayList<StationDTO>()
        if (this.stations.containsKey(3)) {
            results.add(this.stations[3]!!)
        }
        if (this.stations.containsKey(4)) {
            results.add(this.stations[4]!!)
        }
        if (this.stations.containsKey(5)) {
            results.add(this.stations[5]!!)
        }
        return results
    }

    fun getRoute(): String {
        val stStationNameFinal = stations[1]?.nameFinal ?: ""
        val edStationNameFinal = stations[2]?.nameFinal ?: ""
        // Both end names must be non-empty, so a route with only key 1 set returns an empty
        // string.
        if (stStationNameFinal.isNotEmpty() && edStationNameFinal.isNotEmpty()) {
            return "$stStationNameFinal → $edStationNameFinal"
        }
        return ""
    }

    // 駅コードが空の駅は駅名で代用する。
    val uniqueId: String
        get() = stations.values.joinToString("-") {
            if (it.code.isEmpty()) it.nameFinal else it.code
        }

    val searchDataForRoute: SearchStationData
        get() {
            val searchStationData = SearchStationData().apply {
                sfStation = stations[1]
                stStation = stations[2]
                svStation = getSVStation()
            }
            return searchStationData
        }

    /**
     * Prefixes the stop names with label. For example, stops A under key 3 and C under key 5 with
     * label "Via " give "Via A, C". The result is empty when none of keys 3 to 5 is present.
     */
    fun getTransferStation(label: String): String {
        val texts = StringBuilder()
        if (this.stations.containsKey(3)) {
            texts.append(stations[3]?.nameFinal)
        }
        if (this.stations.containsKey(4)) {
            texts.append(", ").append(stations[4]?.nameFinal)
        }
        if (this.stations.containsKey(5)) {
            texts.append(", ").append(stations[5]?.nameFinal)
        }
        if (texts.isNotEmpty()) {
            return "$label$texts"
        }
        return ""
    }
}
