/*
 * Commuter-fare row tagged CELL_HEADER that holds only a title string, stored as given and
 * returned by getTitle.
 */
package com.altezo.android.model.transit;

import java.io.Serializable;

@SuppressWarnings("serial")
public class EKCommuterFareCellHeader extends EKCommuterFareCell implements
        Serializable {

    private String title;

    public EKCommuterFareCellHeader(String title) {
        this.cellType = CELL_HEADER;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
