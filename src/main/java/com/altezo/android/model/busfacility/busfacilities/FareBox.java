/*
 * Records whether a fare box exists as a coded Data value, plus the integer bills and coins taken
 * through another inlet.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;
import java.util.List;

public class FareBox implements Serializable {
    public Data existence;
    public List<Integer> anotherInletBillAndCoinList;

    public FareBox(Data existence, List<Integer> anotherInletBillAndCoinList) {
        this.existence = existence;
        this.anotherInletBillAndCoinList = anotherInletBillAndCoinList;
    }
}
