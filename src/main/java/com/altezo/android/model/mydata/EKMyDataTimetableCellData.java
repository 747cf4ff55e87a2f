/*
 * Row wrapping one EKTimetableBookMarkModel, built by EKMyDataTimetableModel with CELL_MY_DATA for
 * bookmarks or CELL_RIREKI for history.
 */
package com.altezo.android.model.mydata;

public class EKMyDataTimetableCellData extends EKMyDataCell {
    private EKTimetableBookMarkModel data;

    public EKMyDataTimetableCellData(int cellType, EKTimetableBookMarkModel data) {
        this.cellType = cellType;
        this.data = data;
    }

    public EKTimetableBookMarkModel getData() {
        return data;
    }


}
