/*
 * Saves a chosen route, stations, train and date with java.io serialization, and leaves out the
 * transient isAdd and isCacheData flags.
 */
package com.altezo.android.model

import java.io.Serializable

data class TorvofenTimetableDataSave(
    var route: SelectOptionData,
    var departure: SelectOptionData,
    var arrival: SelectOptionData,
    var train: SelectOptionData,
    var date: Long,
    @Transient
    var isAdd: Boolean = false,
    @Transient
    var isCacheData: Boolean = false
) : Serializable {
    val torvofenName: String
        get() = route.name + " / " + train.name
    /**
     * For example, a departure index of 5 and an arrival index of 2 differ by 3 and give 1, while
     * an equal or larger arrival index gives 0.
     */
    val directionValue: Int
        get() = if ((departure.index - arrival.index) > 0) 1 else 0
}
