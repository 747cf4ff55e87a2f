/*
 * Advice row of the commuter fare list. It is built through the base no-arg constructor, so its
 * init block sets CELL_ADVICE.
 */
package com.altezo.android.model.route

import com.altezo.android.model.CommuterAdvice
import java.io.Serializable

// アドバイス用Cell
class EKCommuterFareCellAdvice(val commuterAdvice: CommuterAdvice) : EKCommuterFareCell(), Serializable {

    init {
        cellType = CELL_ADVICE
    }

}
