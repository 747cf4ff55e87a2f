/*
 * Holds one commuter route as a comma-separated station string with a registration key, a flag and
 * a date, and splits that string into first, last and in-between station names.
 */
package com.altezo.android.model

import java.io.Serializable

data class CommuteDTO (
        var commuterStation: String,
        var commuterRegistKey: String,
        var commuterFlag: Boolean,
        var date: Long = 0) : Serializable {

    fun parseCommuter(): HashMap<String, String> {
        var firstStation = ""
        var lastStation = ""
        val childList = StringBuilder("")
        val map = HashMap<String, String>()
        val split = commuterStation.split(",".toRegex()).toTypedArray()
        if (split.size > 1) {
            // Index 0 gives the first station, index size-2 the last, and each multiple of 3
            // between them a child station joined with "・"; the final element is never read. For
            // "A,p,q,B,p,q,C,z": first A, child B, last C.
            for (i in 0 until split.size - 1) {
                if (i == 0) {
                    firstStation = split[i]
                } else if (i == split.size - 2) {
                    lastStation = split[i]
                    break
                } else if (i % 3 == 0) {
                    if (i != 3) {
                        childList.append("・")
                    }
                    childList.append(split[i])
                }
            }
            map["child_station"] = childList.toString()
        } else {
            // A string with no comma yields three empty values.
            map["child_station"] = ""
        }
        map["first_station"] = firstStation
        map["last_station"] = lastStation
        return map
    }
}
