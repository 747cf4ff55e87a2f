/*
 * Combines the fare box details, a coded change value and an integer bill-and-coin list into one
 * payment description.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;
import java.util.List;

public class FarePayment implements Serializable {
    public FareBox fareBox;
    public Data change;
    public List<Integer> billAndCoinList;

    public FarePayment(FareBox fareBox, Data change, List<Integer> billAndCoinList) {
        this.fareBox = fareBox;
        this.change = change;
        this.billAndCoinList = billAndCoinList;
    }
}
