/*
 * A line heading row with a title; its init sets cellType to CELL_LINE (0).
 */
package com.altezo.android.model.report

class EKReportDirectionCellLine(
    /**
     * セル名
     */
    var title: String
) : EKReportDirectionCell() {

    //コンストラクタ
    init {
        cellType = CELL_LINE
    }
}
