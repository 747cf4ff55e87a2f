/*
 * A row of the caller's cell type that holds one bookmark model, handed back unchanged by getData.
 */
package com.altezo.android.model.incsearchapi;

import com.altezo.android.model.mydata.EKStationBookMarkModel;

public class EKSelectStationTopCellStation extends EKSelectStationTopCell {

    private EKStationBookMarkModel data;

    public EKSelectStationTopCellStation(int cellType, EKStationBookMarkModel data) {
        super();
        this.cellType = cellType;
        this.data = data;
    }

    public EKStationBookMarkModel getData() {
        return this.data;
    }
}
