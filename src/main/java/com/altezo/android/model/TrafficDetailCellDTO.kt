/*
 * Describes one line's status; `reportCount` is a string that defaults to "0".
 */
package com.altezo.android.model

data class TrafficDetailCellDTO(
     val lineName: String? = null,
     val lineId: String? = null,
     val status: String? = null,
     val time: String? = null,
     val reportCount: String = "0",
     val isTraffic: Boolean = false
)
