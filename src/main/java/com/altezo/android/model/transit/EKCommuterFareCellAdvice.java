/*
 * Commuter-fare row tagged CELL_ADVICE that carries one CommuterAdvice from the norikae model,
 * stored as given and returned by getCommuterAdvice.
 */
package com.altezo.android.model.transit;

import com.altezo.android.model.transit.norikae.CommuterAdvice;

import java.io.Serializable;

@SuppressWarnings("serial")
public class EKCommuterFareCellAdvice extends EKCommuterFareCell implements
        Serializable {

    private CommuterAdvice commuterAdvice;

    public EKCommuterFareCellAdvice(CommuterAdvice commuterAdvice) {
        this.cellType = CELL_ADVICE;
        this.commuterAdvice = commuterAdvice;
    }

    public CommuterAdvice getCommuterAdvice() {
        return commuterAdvice;
    }
}
