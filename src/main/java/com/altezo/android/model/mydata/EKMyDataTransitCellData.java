/*
 * Row wrapping one EKTransitBookMarkModel, built by EKMyDataTransitModel with CELL_MY_DATA for
 * bookmarks or CELL_RIREKI for history.
 */
package com.altezo.android.model.mydata;

public class EKMyDataTransitCellData extends EKMyDataCell {
    private EKTransitBookMarkModel data;

    public EKMyDataTransitCellData(int cellType, EKTransitBookMarkModel data) {
        this.cellType = cellType;
        this.data = data;
    }

    public EKTransitBookMarkModel getData() {
        return data;
    }


}
