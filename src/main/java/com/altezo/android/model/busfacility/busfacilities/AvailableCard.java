/*
 * Pairs a card's type with its charge details as one Serializable value.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;

public class AvailableCard implements Serializable {
    public Data type;
    public Charge charge;

    public AvailableCard(Data type, Charge charge) {
        this.type = type;
        this.charge = charge;
    }
}
