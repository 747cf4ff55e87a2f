/*
 * Holds whether charging is available as a coded Data value, plus a list of integer bill entries.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;
import java.util.List;

public class Charge implements Serializable {
    public Data availability;
    public List<Integer> billList;

    public Charge(Data availability, List<Integer> billList) {
        this.availability = availability;
        this.billList = billList;
    }
}
