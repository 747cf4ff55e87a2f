/*
 * Line row of a station list: the constructor fixes cellType to CELL_LINE and stores the given
 * railType.
 */
package com.altezo.android.model.transit;

import java.io.Serializable;

public class EKStationListCellLine extends EKStationListCell implements Serializable {
    public int railType;

    public EKStationListCellLine(int railType){
        cellType = CELL_LINE;
        this.railType = railType;
    }
}
