/*
 * Base cell for a commuter fare result list. cellType holds CELL_HEADER, CELL_FARE or CELL_ADVICE
 * to mark header, fare and advice rows.
 */
package com.altezo.android.model.route

import java.io.Serializable

// 通勤路線検索結果表示用Cell
open class EKCommuterFareCell : Serializable {

    companion object {
        const val CELL_HEADER = 0
        const val CELL_FARE = 1
        const val CELL_ADVICE = 2
    }

    /**
     * Stays null when the no-arg constructor is used and no subclass sets it.
     */
    var cellType: Int? = null

    constructor()

    constructor(cellType: Int) {
        this.cellType = cellType
    }

}
