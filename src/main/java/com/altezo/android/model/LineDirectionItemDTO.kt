/*
 * Describes a station's line and direction, and flattens them into string maps for bus or train
 * lookups. Both builders yield the same six keys and replace null fields with empty strings.
 */
package com.altezo.android.model

import java.util.HashMap

data class LineDirectionItemDTO(
    val itemType: Int = 0,
    val stationName: String? = null,
    val stationCode: String? = null,
    var lineName: String? = null,
    var lineCode: String? = null,
    val directionName: String? = null,
    val directionCode: String? = null,
    var color: String? = null
) {

    fun hashMapBusLinesDirections(dateSearch: Long): HashMap<String, String> {
        val map: HashMap<String, String> = hashMapOf()
        // Null fields become empty strings, so every key is always present.
        map["stationCode"] = stationCode ?: ""
        map["lineCode"] = lineCode ?: ""
        map["directionCode"] = directionCode ?: ""
        map["lineCode"] = lineCode ?: ""
        map["directionName"] = directionName ?: ""
        map["lineName"] = lineName ?: ""
        // The search date is stored as its decimal text, so 1000 becomes "1000".
        map["dateSearch"] = dateSearch.toString()
        return map
    }

    /**
     * Holds the same keys as the bus map, and HashMap ignores insertion order, so equal inputs
     * give equal maps.
     */
    fun hashMapTrainLinesDirections(dateSearch: Long): HashMap<String, String> {
        val map: HashMap<String, String> = hashMapOf()
        map["stationCode"] = stationCode ?: ""
        map["directionCode"] = directionCode ?: ""
        map["directionName"] = directionName ?: ""
        map["lineName"] = lineName ?: ""
        map["lineCode"] = lineCode ?: ""
        map["dateSearch"] = dateSearch.toString()
        return map
    }
}
