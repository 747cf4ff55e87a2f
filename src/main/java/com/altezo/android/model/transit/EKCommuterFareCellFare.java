/*
 * Commuter-fare row tagged CELL_FARE holding two display strings, a term and its fare; the
 * constructor takes the term first and the fare second.
 */
package com.altezo.android.model.transit;

import java.io.Serializable;

@SuppressWarnings("serial")
public class EKCommuterFareCellFare extends EKCommuterFareCell implements
        Serializable {

    private String term;
    private String fare;

    public EKCommuterFareCellFare(String term, String fare) {
        this.cellType = CELL_FARE;
        this.term = term;
        this.fare = fare;
    }

    public String getFare() {
        return fare;
    }

    public String getTerm() {
        return term;
    }
}
