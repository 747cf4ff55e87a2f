/*
 * States IC card availability as a coded value and lists each accepted card with its type and
 * charge details.
 */
package com.altezo.android.model.busfacility.busfacilities;

import java.io.Serializable;
import java.util.List;

public class IcCard implements Serializable {
    public Data availability;
    public List<AvailableCard> availableCardList;

    public IcCard(Data availability, List<AvailableCard> availableCardList) {
        this.availability = availability;
        this.availableCardList = availableCardList;
    }
}
