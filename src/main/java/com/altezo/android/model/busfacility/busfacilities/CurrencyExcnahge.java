/*
 * Describes exchange availability and type as coded Data values, with a list of integers for bills
 * and coins, all set by the constructor.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;
import java.util.List;

public class CurrencyExcnahge implements Serializable {
    public Data availability;
    public Data type;
    public List<Integer> billAndCoinList;

    public CurrencyExcnahge(Data availability, Data type, List<Integer> billAndCoinList) {
        this.availability = availability;
        this.type = type;
        this.billAndCoinList = billAndCoinList;
    }
}
