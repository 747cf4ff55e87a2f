package com.altezo.android.model.timetable;

/**
 * EKTimeTableDirectionCellLine
 */
public class EKTimeTableDirectionCellLine extends EKTimeTableDirectionCell {

    /**
     * 路線名
     */
    public String lineName;
    /**
     * 路線コード
     */
    public String lineCode;

    /**
     * コンストラクタ
     * @param lineName 路線名
     * @param lineCode 路線コード
     */
    public EKTimeTableDirectionCellLine(String lineName, String lineCode) {
        // The type is fixed to CELL_LINE so list code can tell this cell from a direction cell.
        this.cellType = CELL_LINE;
        this.lineName = lineName;
        this.lineCode = lineCode;
    }
}
