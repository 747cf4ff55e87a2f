/*
 * A direction row holding a line name, a line ID and a destination; its init sets cellType to
 * CELL_DIRECTION (1).
 */
package com.altezo.android.model.report

class EKReportDirectionCellDirection(
    /**
     * 路線名
     */
    var lineName: String,
    /**
     * 路線ID
     */
    var lineId: String,
    /**
     * 行先名
     */
    var direction: String
) : EKReportDirectionCell() {

    //コンストラクタ
    init {
        cellType = CELL_DIRECTION
    }

}
