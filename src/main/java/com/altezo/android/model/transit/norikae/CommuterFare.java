/*
 * Pairs a commuter fare amount with its term, and keeps both as unparsed strings.
 */
package com.altezo.android.model.transit.norikae;

import java.io.Serializable;

/**
 * 通勤用運賃
 */

public class CommuterFare implements Serializable {

    /** 通勤用運賃_期間 */
    public String term;

    /** 通勤用運賃_料金 */
    public String fare;

    public CommuterFare(String term, String fare) {
        this.term = term;
        this.fare = fare;
    }
}
