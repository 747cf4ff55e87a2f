/*
 * Row wrapping one EKRouteBookMarkModel; EKMyDataRouteModel builds it with CELL_MY_DATA for
 * bookmarks and CELL_RIREKI for history entries.
 */
package com.altezo.android.model.mydata;

public class EKMyDataRouteCellData extends EKMyDataCell {
    private EKRouteBookMarkModel data;

    public EKMyDataRouteCellData(int cellType, EKRouteBookMarkModel data) {
        this.cellType = cellType;
        this.data = data;
    }

    public EKRouteBookMarkModel getData() {
        return data;
    }


}
