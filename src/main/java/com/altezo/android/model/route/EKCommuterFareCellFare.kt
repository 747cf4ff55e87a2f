/*
 * Fare row that pairs a term label with its fare text and sets CELL_FARE in its init block.
 */
package com.altezo.android.model.route

import java.io.Serializable

// 金額表示用Cell
class EKCommuterFareCellFare(val term: String, val fare: String) : EKCommuterFareCell(), Serializable {

    init {
        cellType = CELL_FARE
    }

}
