/*
 * Base row for the service-status screen. Its mutable cellType takes one of eight constants, and
 * typeCount reports that count as 8.
 */
package com.altezo.android.model.traffic

/**
 * 運行情報セルクラス
 * 0 = ヘッダーセル（今日/明日）
 * 1 = 路線名セル
 * 2 = エリアセル（登録路線のみ）
 * 3 = 該当なしセル（該当路線なし）
 *
 */
open class EKTrafficTopCell {

    // セルタイプ
    var cellType = 0

    companion object {
        const val CELL_HEADER = 0
        const val CELL_LINE = 1
        const val CELL_AREA = 2
        const val CELL_NO_LINE = 3
        const val CELL_SEARCH_NEAR_STATION = 4
        const val CELL_AD = 5
        const val CELL_NO_PERMISSION = 6
        const val CELL_MYDATA_LOCK = 7

        // セルの種類の数
        val typeCount: Int
            get() = 8
    }
}
