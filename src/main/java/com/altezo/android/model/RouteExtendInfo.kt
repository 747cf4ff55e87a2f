/*
 * Holds a Gson-mapped trip between two line stations plus an optional train key. Equality and
 * hashing both cover all three fields, so equal objects always hash alike.
 */
package com.altezo.android.model

import com.google.gson.annotations.SerializedName

data class RouteExtendInfo(
    @SerializedName("stationFrom")
    var stationFrom: StationInLine,
    @SerializedName("stationTo")
    var stationTo: StationInLine,
    @SerializedName("previousnextTrainKey")
    var previousnextTrainKey: String? = null
) {
    override fun toString() =
        "RouteExtendInfo(stationFrom=$stationFrom, stationTo=$stationTo, previousnextTrainKey=$previousnextTrainKey)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteExtendInfo) return false
        if (stationFrom != other.stationFrom) return false
        if (stationTo != other.stationTo) return false
        // A null key equals only another null key; stations are compared with their own equals.
        if (previousnextTrainKey != other.previousnextTrainKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = stationFrom.hashCode()
        result = 31 * result + stationTo.hashCode()
        // A null key adds 0, so the hash is then 31 times the combined station hash.
        result = 31 * result + (previousnextTrainKey?.hashCode() ?: 0)
        return result
    }

}
